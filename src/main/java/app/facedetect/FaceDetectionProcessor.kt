/*
 * Implements DetectFaces by running DetectFacesCoroutine on ioDispatcher with this processor, from
 * which FaceDetectUriJob takes faceDetector and context; the mapper, storage, loading and cropping
 * helpers are public properties not read in this file.
 */
package app.facedetect

import android.content.Context
import app.face2.DetectFaces
import app.face2.DetectedFace
import app.face2.FaceImageSource
import com.google.mlkit.vision.face.FaceDetector
import image.CropToRect
import image.LoadImageBitmapFromUri
import image.SaveBitmapToAppLocalFiles
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mapping.FaceMapper

class FaceDetectionProcessor @Inject constructor(
    val ioDispatcher: CoroutineDispatcher,
    val context: Context,
    val faceDetector: FaceDetector,
    val mapper: FaceMapper,
    val saveBitmapToAppLocalFiles: SaveBitmapToAppLocalFiles,
    val loadImageBitmapFromUri: LoadImageBitmapFromUri,
    val cropToRect: CropToRect
) : DetectFaces {

    /**
     * Runs on ioDispatcher, because FaceDetectUriJob decodes the image and reads its EXIF data
     * with blocking calls; the steps are FaceDetectBlock.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(source: FaceImageSource): List<DetectedFace> =
        withContext(ioDispatcher) {
            // The cast checks only that the result is a List; element types are unchecked, so a
            // wrong element fails later where it is used as DetectedFace.
            DetectFacesCoroutine(source, this@FaceDetectionProcessor).run() as List<DetectedFace>
        }
}
