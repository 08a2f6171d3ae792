/*
 * Moshi model of a response holding a list of PredictionOutputWire outputs.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class HopterOutputsWire(
    val outputs: List<PredictionOutputWire>,
)
