/*
 * Runs the processor's face detector on an image source and returns the detections as an untyped
 * list. A Uri is decoded through the content resolver, its EXIF orientation is read and baked into
 * the pixels with a Matrix, and the upright bitmap is detected; a supplied bitmap is detected
 * directly. Both paths suspend until the detector's Task completes.
 */
package app.facedetect

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.SystemClock
import android.provider.MediaStore
import app.face2.FromBitmap
import app.face2.FaceImageSource
import app.face2.FromUri
import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.common.internal.GmsLogger
import com.google.android.gms.common.internal.Preconditions
import com.google.mlkit.vision.common.InputImage
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.tasks.await

class FaceDetectUriJob(
    private val source: FaceImageSource,
    private val processor: FaceDetectionProcessor
) {

    suspend fun run(): List<*> = when (source) {
        is FromUri -> {
            val detector = processor.faceDetector
            val uri = source.uri
            val context = processor.context
            // Preconditions.checkNotNull throws NullPointerException with the given message when
            // either value is null.
            Preconditions.checkNotNull(context, "Please provide a valid Context")
            Preconditions.checkNotNull(uri, "Please provide a valid imageUri")
            val startTime = SystemClock.elapsedRealtime()
            val contentResolver = context.contentResolver
            val logger = GmsLogger("MLKitImageUtils", "")
            val bitmap: Bitmap = try {
                var loaded: Bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    ?: throw IOException("The image Uri could not be resolved.")
                var orientation = 0
                // EXIF is read only for content and file schemes; any other scheme keeps
                // orientation 0, which leaves the bitmap untransformed.
                if ("content" == uri.scheme || "file" == uri.scheme) {
                    var exif: ExifInterface? = null
                    try {
                        contentResolver.openInputStream(uri)?.use { stream ->
                            exif = ExifInterface(stream)
                        }
                    } catch (e: IOException) {
                        logger.e("MLKitImageUtils", "failed to open file to read rotation meta data: $uri", e)
                    }
                    // A readable stream without the tag yields 1; no EXIF at all yields 0, and
                    // both fall to the else branch below.
                    orientation = exif?.getAttributeInt("Orientation", 1) ?: 0
                }
                // Rotate or mirror the bitmap according to its EXIF orientation
                var matrix: Matrix? = Matrix()
                val width = loaded.width
                val height = loaded.height
                // Values follow EXIF orientation: for example 6 rotates 90 degrees clockwise and 5
                // rotates then mirrors horizontally; any other value means no transform.
                when (orientation) {
                    2 -> {
                        matrix = Matrix()
                        matrix.postScale(-1.0f, 1.0f)
                    }
                    3 -> matrix!!.postRotate(180.0f)
                    4 -> matrix!!.postScale(1.0f, -1.0f)
                    5 -> {
                        matrix!!.postRotate(90.0f)
                        matrix!!.postScale(-1.0f, 1.0f)
                    }
                    6 -> matrix!!.postRotate(90.0f)
                    7 -> {
                        matrix!!.postRotate(-90.0f)
                        matrix!!.postScale(-1.0f, 1.0f)
                    }
                    8 -> matrix!!.postRotate(-90.0f)
                    else -> matrix = null
                }
                if (matrix != null) {
                    // For 90 degree rotations the new bitmap has width and height swapped;
                    // filtering smooths the resampled pixels.
                    val transformed = Bitmap.createBitmap(loaded, 0, 0, width, height, matrix, true)
                    // The source is recycled only when a distinct bitmap replaced it, so the
                    // returned bitmap is never one already recycled.
                    if (loaded !== transformed) {
                        loaded.recycle()
                        loaded = transformed
                    }
                }
                loaded
            } catch (e: FileNotFoundException) {
                logger.e("MLKitImageUtils", "Could not open file: $uri", e)
                throw e
            }
            // Rotation 0 because the orientation is already applied to the pixels.
            val image = InputImage.fromBitmap(bitmap, 0)
            detector.process(image).await() as List<*>
        }
        is FromBitmap -> {
            val detector = processor.faceDetector
            val bitmap = source.bitmap
            val startTime = SystemClock.elapsedRealtime()
            val image = InputImage.fromBitmap(bitmap, 0)
            // A supplied bitmap gets no EXIF correction and is passed with rotation 0 as is.
            detector.process(image).await() as List<*>
        }
    }
}
