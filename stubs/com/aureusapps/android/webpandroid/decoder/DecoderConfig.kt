/* Stand-in for the animated-WebP decoder of the webp-android library (com.aureusapps.android), which
   no registry serves: the decoding settings its callers give. */
package com.aureusapps.android.webpandroid.decoder

import android.graphics.Bitmap

/** How decoded frames would be compressed when they are also written out as files. */
data class DecoderConfig(
    val compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    val compressQuality: Int = 100,
)
