package com.garviria.giphy.network

import com.squareup.moshi.JsonClass

/**
 * GIPHY's pagination block: the total number of results, the number in this page and the offset
 * of its first result. All three are required and non-null (see PaginationWireJsonAdapter).
 */
@JsonClass(generateAdapter = true)
internal data class PaginationWire(
    val total_count: Int,
    val count: Int,
    val offset: Int,
)
