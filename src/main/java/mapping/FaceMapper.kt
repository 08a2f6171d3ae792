package mapping

import android.net.Uri
import app.face2.DetectedFace
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import java.util.UUID

/**
 * Turns a face found by the ML Kit detector into a DetectedFace with a new id. The box and the
 * outline (the FACE contour, empty when it was not detected) stay in the coordinates of the image
 * at imageUri; faceUri is the saved crop of the face.
 */
class FaceMapper {
    fun map(face: Face, imageUri: Uri, faceUri: Uri): DetectedFace = DetectedFace(
        faceId = UUID.randomUUID(),
        boundingBox = face.boundingBox,
        faceContour = face.getContour(FaceContour.FACE)?.points?.toList() ?: emptyList(),
        imageUri = imageUri,
        faceUri = faceUri,
    )
}
