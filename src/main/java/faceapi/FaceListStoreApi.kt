package faceapi

import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Saved faces for a list of ids, newest first.
 */
interface FaceListStoreApi {
    fun getFacesByIds(ids: List<UUID>): Flow<*>
}
