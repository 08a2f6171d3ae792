/*
 * Moshi-parsed image set: original is required, while downsized and fixed_width may be missing.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ImagesWire(
    val original: ImageWire,
    val downsized: ImageWire?,
    val fixed_width: ImageWire?,
)
