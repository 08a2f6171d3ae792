package app.face2

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import java.util.UUID

/**
 * A face found in an image and saved from it: the same fields as a row of the faces table, in the
 * order of [Face]. faceUri is the cropped face image, imageUri the image it was found in.
 */
data class DetectedFace(
  val faceId: UUID,
  val boundingBox: Rect,
  val faceContour: List<PointF>,
  val imageUri: Uri,
  val faceUri: Uri,
) {

  /**
   * Lets extension functions (sample items) be declared on DetectedFace.Companion.
   */
  companion object
}
