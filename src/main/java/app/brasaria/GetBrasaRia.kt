package app.brasaria

import app.face2.DetectedFace
import kotlinx.coroutines.flow.Flow

/**
 * All saved faces, newest first; emits again whenever the faces table changes.
 */
interface GetBrasaRia {
    operator fun invoke(): Flow<List<DetectedFace>>
}
