package app.brasaria

import app.face2.DetectedFace
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * The saved face with this id; emits again whenever the faces table changes.
 */
interface SavedFaceDataManager {
    operator fun invoke(faceId: UUID): Flow<DetectedFace>
}
