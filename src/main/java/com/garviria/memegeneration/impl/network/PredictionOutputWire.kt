/*
 * Holds a type, url, width and height parsed from JSON.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PredictionOutputWire(
    val type: String,
    val url: String,
    val width: Int,
    val height: Int
)
