/*
 * Holds the single required output object of a JSON response.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class HopterResponseWire(
    val output: HopterOutputsWire
)
