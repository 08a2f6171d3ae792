/*
 * Navigation argument, serialized by Moshi, holding up to three optional source records and a
 * deep-link flag. Nothing requires any source to be set. The Giphy and Tenor records keep a
 * URL-safe Base64 query and expose its decoded text.
 */
package com.garviria.cyvinex.api

import app.navigation2.ArgValue
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceFusionInput(
    val fromGiphy: FromGiphy? = null,
    val fromTenor: FromTenor? = null,
    val fromVelsalia: FromVelsalia? = null,
    val fromDeepLink: Boolean = false,
) : ArgValue {

    companion object

    @JsonClass(generateAdapter = true)
    data class FromGiphy(
        val giphyId: String,
        val encodedQuery: String,
        val index: Int
    ) {
        /**
         * Decoded once, at construction, so invalid Base64 throws IllegalArgumentException while
         * the record is built, including during JSON parsing. As a body property, it is not
         * serialized by the adapters and is left out of equals.
         */
        @OptIn(ExperimentalEncodingApi::class)
        val decodedQuery: String = Base64.UrlSafe.decode(encodedQuery).decodeToString()
    }

    @JsonClass(generateAdapter = true)
    data class FromTenor(
        val tenorId: String,
        val encodedQuery: String,
        val index: Int
    ) {
        @OptIn(ExperimentalEncodingApi::class)
        val decodedQuery: String = Base64.UrlSafe.decode(encodedQuery).decodeToString()
    }

    @JsonClass(generateAdapter = true)
    data class FromVelsalia(
        val velsaliaId: String,
        val categoryId: String
    )
}
