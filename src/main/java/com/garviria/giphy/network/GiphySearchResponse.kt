/*
 * Moshi-parsed search reply: the gif list may be null, but pagination is required.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GiphySearchResponse(
    val data: List<GifWire>?,
    val pagination: PaginationWire,
)
