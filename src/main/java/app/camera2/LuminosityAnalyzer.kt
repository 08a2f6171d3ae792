package app.camera2

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import logging.Logger
import java.util.concurrent.TimeUnit

/**
 * Logs the average byte value of the first plane, computed at most once per second.
 */
class LuminosityAnalyzer : ImageAnalysis.Analyzer {

    // Retrieve the rewound buffer object to access the image data
    override fun analyze(image: ImageProxy) {
        // Convert the buffer bytes into unsigned values so that values are in range 0-255
        // Compute average luminance for the image, at most once per second
        val currentTime = System.currentTimeMillis()
        // Frames arriving within a second of the last analysed one are skipped, but they are still
        // closed below.
        if (currentTime - lastAnalysisTime >= TimeUnit.SECONDS.toMillis(1)) {
            val buffer = image.planes[0].buffer
            // Reads from position zero so the whole plane is copied even if the buffer was read
            // before.
            buffer.rewind()

            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            // Masking with 0xFF maps signed bytes to 0..255; for example, byte -1 becomes 255.
            val stdData = data.map { it.toInt() and 0xFF }
            stdData.average().also { luminosity ->
                Logger.instance.apply { tag("CameraXDemo"); log("Average luminosity: $luminosity") }
            }
            lastAnalysisTime = currentTime
        }
        // Runs on every path, including throttled frames, so each frame is closed.
        image.close()
    }

    var lastAnalysisTime: Long = 0L
}
