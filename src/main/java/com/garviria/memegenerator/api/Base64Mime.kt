package com.garviria.memegenerator.api

import com.squareup.moshi.JsonClass
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Moshi builds Base64MimeJsonAdapter for this class because of this annotation.
 */
@OptIn(ExperimentalEncodingApi::class)
@JsonClass(generateAdapter = true)
public data class Base64Mime(
        val base64Mime: String
) {
    // Decodes the Base64 payload and reads the bytes as text.
    fun decodeBase64(): String =
            Base64.Default.decode(base64Mime).decodeToString()

}
