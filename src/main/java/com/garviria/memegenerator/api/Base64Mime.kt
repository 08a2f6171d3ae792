package com.garviria.memegenerator.api

import com.squareup.moshi.JsonClass
import encoding.Base64Codec

/**
 * Moshi builds Base64MimeJsonAdapter for this class because of this annotation.
 */
@JsonClass(generateAdapter = true)
public data class Base64Mime(
        val base64Mime: String
) {
    // Decodes the Base64 payload and reads the bytes as text.
    fun decodeBase64(): String =
            Base64Codec.decode(Base64Codec.DEFAULT, base64Mime).decodeToString()

}
