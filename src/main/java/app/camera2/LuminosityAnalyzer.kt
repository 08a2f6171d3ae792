package app.camera2

import camera.FrameAnalyzer
import camera.ImageFrame
import com.google.android.gms.internal.ads.be1
import com.google.android.gms.internal.ads.s5_2
import com.google.android.gms.internal.ads.u5_2
import com.google.android.gms.internal.ads.vs_2
import com.google.android.gms.internal.ads.w5_2
import com.google.android.gms.internal.ads.ws_2
import com.google.android.gms.internal.ads.x5_2
import com.google.android.gms.internal.ads.yd1
import logging.Logger
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * Logs the average byte value of the first plane, computed at most once per second.
 */
class LuminosityAnalyzer : FrameAnalyzer {

    // Retrieve the rewound buffer object to access the image data
    override fun analyze(image: ImageFrame) {
        // Convert the buffer bytes into unsigned values so that values are in range 0-255
        // Compute average luminance for the image, at most once per second
        val currentTime = System.currentTimeMillis()
        // Frames arriving within a second of the last analysed one are skipped, but they are still
        // closed below.
        if (currentTime - lastAnalysisTime >= TimeUnit.SECONDS.toMillis(1)) {
            val buffer = image.delegate.planes[0].buffer
            // Reads from position zero so the whole plane is copied even if the buffer was read
            // before.
            buffer.rewind()

            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            // Masking with 0xFF maps signed bytes to 0..255; for example, byte -1 becomes 255.
            val stdData = data.map { it.toInt() and 0xFF }
            stdData.average().also { luminosity ->
                Logger.instance.log("CameraXDemo", "Average luminosity: $luminosity")
            }
            lastAnalysisTime = currentTime
        }
        // Runs on every path, including throttled frames, so each frame is closed.
        image.close()
    }

    fun estimateFrameRate(buffer: ByteBuffer): Long {
        // A value already stored is returned as is
        if (lastAnalysisTime > 0L) {
            return lastAnalysisTime
        }
        try {
            // A duplicate keeps the caller's position and limit untouched. Flip makes the written
            // bytes readable from zero.
            with(buffer.duplicate()) {
                flip()
                val isoFile = vs_2(this@with)
                val track: yd1 = s5_2(isoFile, ws_2.c)
                val trackBoxes: Iterable<*> =
                    if (track.r != null && track.y != yd1.z0) be1(track.Z, track) else track.Z
                val trackFragment = trackBoxes.first { trafbox -> (trafbox as u5_2) is w5_2 } as w5_2
                val fragmentBoxes: Iterable<*> =
                    if (trackFragment.r != null && trackFragment.y != yd1.z0) be1(trackFragment.Z, trackFragment) else trackFragment.Z
                val sampleInfo = fragmentBoxes.first { trafbox -> (trafbox as u5_2) is x5_2 } as x5_2
                val timeScale = sampleInfo.F0
                val sampleCount = sampleInfo.E0
                // For example, 90000 * 1000 / 3000 = 30000. A zero sampleCount throws
                // ArithmeticException, which is caught below and returns 0.
                lastAnalysisTime = timeScale * 1000L / sampleCount
                return lastAnalysisTime
            }
        } catch (e: IOException) {
            // A parse failure returns 0 and stores nothing.
            return 0
        } catch (e: RuntimeException) {
            return 0
        }
    }

    var lastAnalysisTime: Long = 0L
}
