package app.face2

import android.graphics.Rect
import android.net.Uri
import java.util.UUID

/**
 * Equality compares every field, not only id.
 */
data class Face(
  val id: UUID,
  /**
   * Coordinates of the bounding box in the image this face was found in.
   */
  val boundingBox: Rect,
  /**
   * Contour points of the face.
   */
  val faceContour: List<*>,
  /**
   * The URI of the image the face was found in.
   */
  val imageUri: Uri,
  /**
   * The URI of the face image.
   */
  val faceUri: Uri
) {

  /**
   * Lets extension functions be declared on Face.Companion.
   */
  companion object
}
