package com.garviria.memeplates.network

import com.squareup.moshi.JsonClass

/**
 * Wire model for a single velsalia. Property names match the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class VelsaliaWire(
    val id: String,
    val url: String,
    val url_md: String?,
    val url_sm: String,
    val url_md_webp: String?,
    val url_sm_webp: String?,
    val type: String,
    val size: List<Int>,
)
