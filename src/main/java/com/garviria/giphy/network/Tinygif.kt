/*
 * Immutable record of duration, dims, size, preview and url, read by TinygifJsonAdapter.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tinygif(
    val duration: Double,
    val dims: List<Long>,
    val size: Long,
    val preview: String,
    val url: String,
)
