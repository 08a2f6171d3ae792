/*
 * Room entity for one face, keyed by UUID, holding image and face URIs, bounding box, contour
 * points and dateAdded.
 */
package app.facedata

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity
data class FaceEntity(
    @PrimaryKey
    val id: UUID,
    val imageUri: Uri,
    val faceUri: Uri,
    val boundingBox: Rect,
    val faceContour: List<PointF>,
    val dateAdded: Long,
)
