package app.brasaria

import java.util.UUID

/**
 * Deletes the saved face with this id from saved_faces_db.
 */
interface DeleteFaceCompletable {
    suspend operator fun invoke(faceId: UUID)
}
