/*
 * Top-level search reply: results stays a list of untyped values, and next is a required string.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenorSearchResponse(
    val results: List<Any>,
    val next: String
)
