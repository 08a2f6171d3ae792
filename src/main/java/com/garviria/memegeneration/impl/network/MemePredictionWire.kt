/*
 * One prediction entry in the response, holding its list of outputs.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemePredictionWire(
    val outputs: List<PredictionOutputWire>
)
