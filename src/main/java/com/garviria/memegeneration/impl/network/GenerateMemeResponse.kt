/*
 * JSON response body holding the list of meme predictions returned.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateMemeResponse(
    val predictions: List<MemePredictionWire>
)
