package app.brasaria

import android.net.Uri
import java.util.UUID

/**
 * The cloud uri stored for a face in remote_face_urls, or null when the face was never uploaded.
 */
interface RemoteFaceUriGetter {
    suspend operator fun invoke(faceId: UUID): Uri?
}
