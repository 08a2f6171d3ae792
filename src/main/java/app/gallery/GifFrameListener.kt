package app.gallery

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import com.aureusapps.android.webpandroid.decoder.WebPDecodeListener
import com.aureusapps.android.webpandroid.decoder.WebPInfo
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class GifFrameListener(
    val transform: (Bitmap) -> Bitmap?,
    val encoder: AnimatedGifEncoder,
    val continuation: CancellableContinuation<Unit>,
) : WebPDecodeListener {

    val frameCount = AtomicInteger(0)
    val previousTimestamp = AtomicInteger(0)

    override fun onFrameDecoded(
        frameIndex: Int,
        timestamp: Long,
        bitmap: Bitmap,
        fileUri: Uri?,
    ) {
        // A null result skips encoding for this frame, but the delay and end-of-stream handling
        // still run.
        val srcBitmap = transform(bitmap)
        // frame delay in hundredths of a second
        val delayCs = Math.round(
            (timestamp.toInt() - previousTimestamp.get()) / 10.0f,
        )
        encoder.setDelay(delayCs * 10)
        previousTimestamp.set(timestamp.toInt())

        // The first frame writes the screen size, the palette and the loop extension; each frame
        // its graphic control extension, image descriptor, palette and pixels.
        if (srcBitmap != null) {
            encoder.addFrame(srcBitmap)
        }

        // Only the frame at index frameCount-1 ends the stream. This depends on onInfoDecoded
        // having set frameCount first.
        if (frameIndex == frameCount.get() - 1) {
            // Writes the trailer and resets the encoder, once per stream (not when it never
            // started).
            encoder.finish()
            // Resumes even when the encoder never started, so the caller does not stay suspended.
            continuation.resume(Unit)
        }
    }

    override fun onInfoDecoded(info: WebPInfo) {
        frameCount.set(info.frameCount)
    }
}
