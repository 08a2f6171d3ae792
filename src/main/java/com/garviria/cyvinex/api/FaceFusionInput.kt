package com.garviria.cyvinex.api

import codec.Codec
import params.SearchParams
import com.squareup.moshi.JsonClass
import kotlin.text.r_2

/**
 * Every field has a default, so an empty JSON object parses to an input with no source and
 * fromDeepLink false.
 */
@JsonClass(generateAdapter = true)
data class FaceFusionInput(
    val fromGiphy: FromGiphy? = null,
    val fromTenor: FromTenor? = null,
    val fromVelsalia: FromVelsalia? = null,
    val fromDeepLink: Boolean = false,
) : SearchParams {

    companion object

    @JsonClass(generateAdapter = true)
    data class FromGiphy(
        val giphyId: String,
        val encodedQuery: String,
        val index: Int
    ) {
        /**
         * Set from encodedQuery when the object is built. It is not a constructor parameter, so
         * copy() recomputes it.
         */
        val decodedQuery: String = r_2.f(Codec.decode(Codec.DEFAULT, encodedQuery))
    }

    @JsonClass(generateAdapter = true)
    data class FromTenor(
        val tenorId: String,
        val encodedQuery: String,
        val index: Int
    ) {
        val decodedQuery: String = r_2.f(Codec.decode(Codec.DEFAULT, encodedQuery))
    }

    @JsonClass(generateAdapter = true)
    data class FromVelsalia(
        val velsaliaId: String,
        val categoryId: String
    )
}
