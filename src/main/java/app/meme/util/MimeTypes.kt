package app.meme.util

import com.garviria.memegenerator.api.Base64Mime
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

object MimeTypes {
    /** The MIME type as the generator input carries it: Base64 of its text ([Base64Mime.decodeBase64] reads it back). */
    @OptIn(ExperimentalEncodingApi::class)
    fun toBase64Mime(mimeType: String): Base64Mime = Base64Mime(Base64.Default.encode(mimeType.encodeToByteArray()))
}
