/*
 * Describes one GIF entry as received: id, title and nested image data.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GifWire(val id: String, val title: String, val images: ImagesWire)
