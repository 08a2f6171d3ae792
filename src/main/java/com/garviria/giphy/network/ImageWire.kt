/*
 * Moshi-parsed image entry whose url, width and height may each be absent.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ImageWire(
    val url: String?,
    val width: Int?,
    val height: Int?,
)
