/*
 * Holds one media item's duration, dimensions, preview, URL and size for Moshi.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Gif(
    val duration: Double,
    val dims: List<Long>,
    val preview: String,
    val url: String,
    val size: Long
)
