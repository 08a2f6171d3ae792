package app.gallery

import android.graphics.Bitmap
import android.net.Uri
import app.gif.GifEncoder
import com.aureusapps.android.webpandroid.decoder.WebPDecodeListener
import com.aureusapps.android.webpandroid.decoder.WebPInfo
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class GifFrameListener(
    val transform: (Bitmap) -> Bitmap?,
    val encoder: GifEncoder,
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
        encoder.delay = delayCs
        previousTimestamp.set(timestamp.toInt())

        if (srcBitmap != null && encoder.started) {
            try {
                val width = srcBitmap.getWidth()
                val height = srcBitmap.getHeight()
                encoder.width = width
                encoder.height = height
                encoder.image = srcBitmap
                encoder.readImagePixels()
                encoder.analyzePixels()

                // The first frame writes the screen size and the shared palette. The loop
                // extension is written only when repeatCount >= 0.
                if (encoder.firstFrame) {
                    encoder.writeShort(encoder.width)
                    encoder.writeShort(encoder.height)
                    encoder.out.write(encoder.paletteSize or 240)
                    encoder.out.write(0)
                    encoder.out.write(0)
                    encoder.writePalette()
                    if (encoder.repeatCount >= 0) {
                        encoder.writeNetscapeExtension()
                    }
                }

                encoder.writeGraphicControlExtension()
                // The per-frame image descriptor starts at position 0,0 with the full frame size.
                encoder.out.write(44)
                encoder.writeShort(0)
                encoder.writeShort(0)
                encoder.writeShort(encoder.width)
                encoder.writeShort(encoder.height)

                // Later frames carry their own palette, written directly after the descriptor.
                if (encoder.firstFrame) {
                    encoder.out.write(0)
                } else {
                    encoder.out.write(encoder.paletteSize or 128)
                }

                if (!encoder.firstFrame) {
                    encoder.writePalette()
                }

                encoder.writePixels()
                encoder.firstFrame = false
            } catch (e: IOException) {
            }
        }

        // Only the frame at index frameCount-1 ends the stream. This depends on onInfoDecoded
        // having set frameCount first.
        if (frameIndex == frameCount.get() - 1) {
            // The started check makes sure the trailer and reset run at most once per stream.
            if (encoder.started) {
                encoder.started = false
                try {
                    encoder.out.write(59)
                    encoder.out.flush()
                } catch (e: IOException) {
                }
                // Clears the encoder state so that a later stream starts again from a first frame.
                encoder.transparentIndex = 0
                encoder.out = null
                encoder.image = null
                encoder.pixels = null
                encoder.indexedPixels = null
                encoder.colorTable = null
                encoder.firstFrame = true
            }
            // Resumes even when the encoder never started, so the caller does not stay suspended.
            continuation.resume(Unit)
        }
    }

    override fun onInfoDecoded(info: WebPInfo) {
        frameCount.set(info.frameCount)
    }
}
