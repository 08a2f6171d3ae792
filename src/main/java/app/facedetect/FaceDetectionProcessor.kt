package app.facedetect

import android.content.Context
import face.FaceProcessor
import com.google.mlkit.vision.face.FaceDetector
import image.CropToRect
import image.LoadImageBitmapFromUri
import image.SaveBitmapToAppLocalFiles
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mapping.FaceMapper

/**
 * FaceDetectUriJob reads context and faceDetector from here; both are non-null by type, so its
 * context check never fails.
 */
class FaceDetectionProcessor @Inject constructor(
    val ioDispatcher: CoroutineDispatcher,
    val context: Context,
    val faceDetector: FaceDetector,
    val mapper: FaceMapper,
    val saveBitmapToAppLocalFiles: SaveBitmapToAppLocalFiles,
    val loadImageBitmapFromUri: LoadImageBitmapFromUri,
    val cropToRect: CropToRect
) : FaceProcessor
