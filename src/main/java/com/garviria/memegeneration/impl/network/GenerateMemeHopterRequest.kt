/*
 * Moshi model of a request body wrapping a GenerateInstanceWire under input.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GenerateMemeHopterRequest(
    val input: GenerateInstanceWire,
)
