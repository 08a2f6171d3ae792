/* Stand-in for webp-android's decoder (see WebPDecoder): what is known of an image before its frames. */
package com.aureusapps.android.webpandroid.decoder

/** The canvas size, the number of frames and the loop count of a WebP image. */
data class WebPInfo(
    val width: Int,
    val height: Int,
    val frameCount: Int,
    val loopCount: Int,
)
