/*
 * Declares the JSON-serializable input and output payloads of a navigation feature. Input bundles
 * optional Giphy, Tenor or Velsalia source descriptors with a deep-link flag, and Output carries a
 * generated UUID. The Giphy and Tenor descriptors keep their query URL-safe Base64 encoded and
 * decode it eagerly.
 */
package com.garviria.cyvinex.api

import com.squareup.moshi.JsonClass
import java.util.UUID
import app.navigation2.ArgValue
import app.camera.ResultKey
import app.nav.route.FaceSelector
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class CyviNexFeatureEntry {

    /**
     * Every field has a default, so an empty JSON object yields no source and fromDeepLink false.
     */
    @JsonClass(generateAdapter = true)
    data class Input(
        val fromGiphy: FromGiphy? = null,
        val fromTenor: FromTenor? = null,
        val fromVelsalia: FromVelsalia? = null,
        val fromDeepLink: Boolean = false,
    ) : ArgValue {
        companion object {
            /** The "meme-face-fusion-input" argument of the face fusion route. */
            @JvmField
            val TYPE = FaceSelector(5, 0)
        }
    }

    /**
     * Because decodedQuery is computed during construction, an encodedQuery that is not valid
     * URL-safe Base64 makes construction throw IllegalArgumentException, including when the JSON
     * adapter builds the object.
     */
    @JsonClass(generateAdapter = true)
    data class FromGiphy(
        val giphyId: String,
        val encodedQuery: String,
        val index: Int,
    ) {
        // Decoded once from encodedQuery when the instance is created.
        @OptIn(ExperimentalEncodingApi::class)
        val decodedQuery: String = Base64.UrlSafe.decode(encodedQuery).decodeToString()
    }

    @JsonClass(generateAdapter = true)
    data class FromVelsalia(
        val velsaliaId: String,
        val categoryId: String,
    )

    @JsonClass(generateAdapter = true)
    data class FromTenor(
        val tenorId: String,
        val encodedQuery: String,
        val index: Int,
    ) {
        // Decoded once from encodedQuery when the instance is created.
        @OptIn(ExperimentalEncodingApi::class)
        val decodedQuery: String = Base64.UrlSafe.decode(encodedQuery).decodeToString()
    }

    @JsonClass(generateAdapter = true)
    data class Output(val generateMemeId: UUID) {
        companion object {
            private val KEY = ResultKey(4)

            /**
             * Only the key's name is exposed; the ResultKey itself stays private.
             */
            fun resultKey(): String = KEY.keyName
        }
    }
}
