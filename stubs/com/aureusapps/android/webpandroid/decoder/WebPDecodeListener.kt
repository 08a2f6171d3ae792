/* Stand-in for webp-android's decoder (see WebPDecoder): what the decoder reports. */
package com.aureusapps.android.webpandroid.decoder

import android.graphics.Bitmap
import android.net.Uri

/** Told the image's info first, then each frame in order. */
interface WebPDecodeListener {
    fun onInfoDecoded(info: WebPInfo)

    /** [timestamp] is the end of the frame in milliseconds from the start of the animation. */
    fun onFrameDecoded(frameIndex: Int, timestamp: Long, bitmap: Bitmap, fileUri: Uri?)
}
