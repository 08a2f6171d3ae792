/*
 * Holds one search hit decoded from JSON. Every property except composite is required and
 * non-null, and each @Json annotation maps a snake_case key such as bg_color onto its Kotlin name.
 */
package com.garviria.giphy.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this annotation with ResultJsonAdapter for reading and writing.
 */
@JsonClass(generateAdapter = true)
internal data class Result(
    val id: String,
    val title: String,
    @Json(name = "content_description") val contentDescription: String,
    @Json(name = "content_rating") val contentRating: String,
    @Json(name = "h1_title") val h1Title: String,
    val media: List<Medum>,
    @Json(name = "bg_color") val bgColor: String,
    val created: Double,
    val itemurl: String,
    val url: String,
    val tags: List<Any>,
    val flags: List<Any>,
    val shares: Long,
    val hasaudio: Boolean,
    val hascaption: Boolean,
    @Json(name = "source_id") val sourceId: String,

    val composite: Any?
)
