/*
 * Room row in remote_face_urls linking each face UUID to one URI.
 */
package app.facedata

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "remote_face_urls")
data class RemoteFaceUrlEntity(
    @PrimaryKey
    val faceId: UUID,
    val uri: Uri,
)
