package mime

import com.garviria.memegenerator.api.Base64Mime
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Encodes this MIME type for a navigation payload; [Base64Mime.decodeBase64] reads it back.
 */
@OptIn(ExperimentalEncodingApi::class)
fun String.toBase64Mime(): Base64Mime = Base64Mime(Base64.Default.encode(encodeToByteArray()))
