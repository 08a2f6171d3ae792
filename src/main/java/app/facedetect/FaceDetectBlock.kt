package app.facedetect

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import app.domain.Png
import app.face2.DetectedFace
import app.face2.FaceImageSource
import app.face2.FromBitmap
import app.face2.FromUri
import com.google.mlkit.vision.face.Face
import kotlinx.coroutines.CoroutineScope

/**
 * The steps of FaceDetectionProcessor.invoke: detects the faces of source, crops each face out of
 * the image, saves the crop as a PNG and maps the face to a DetectedFace. A Uri source keeps its
 * uri as imageUri; a Bitmap source is saved first so that its faces have an image uri too.
 */
class FaceDetectBlock(
    private val source: FaceImageSource,
    private val processor: FaceDetectionProcessor
) : suspend (CoroutineScope) -> List<DetectedFace> {

    /**
     * No face gives an empty list without loading or saving anything. A face whose box lies
     * wholly outside the image is skipped; a box partly outside is cropped to the image.
     */
    override suspend fun invoke(scope: CoroutineScope): List<DetectedFace> {
        val faces = FaceDetectUriJob(source, processor).run().filterIsInstance<Face>()
        if (faces.isEmpty()) return emptyList()
        // The loaded bitmap is upright like the one the detector saw, so the boxes fit it.
        val bitmap: Bitmap
        val imageUri: Uri
        when (source) {
            is FromUri -> {
                bitmap = processor.loadImageBitmapFromUri.loadBitmap(source.uri)
                imageUri = source.uri
            }
            is FromBitmap -> {
                bitmap = source.bitmap
                imageUri = processor.saveBitmapToAppLocalFiles.saveBitmap(bitmap, Png)
            }
        }
        val detectedFaces = ArrayList<DetectedFace>()
        for (face in faces) {
            val rect = Rect(face.boundingBox)
            if (!rect.intersect(0, 0, bitmap.width, bitmap.height)) continue
            val faceBitmap = processor.cropToRect.crop(bitmap, rect)
            val faceUri = processor.saveBitmapToAppLocalFiles.saveBitmap(faceBitmap, Png)
            detectedFaces.add(processor.mapper.map(face, imageUri, faceUri))
        }
        return detectedFaces
    }
}
