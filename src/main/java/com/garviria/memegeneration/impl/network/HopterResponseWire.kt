package com.garviria.memegeneration.impl.network

import moshi.JsonClass

/**
 * The output field has no default, so the adapter rejects it when it is missing or null.
 */
@JsonClass(generateAdapter = true)
data class HopterResponseWire(
    val output: HopterOutputsWire
)
