/*
 * Stores a detected face as a new row in the faces table, stamped with the current time.
 */
package app.brasaria

import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import app.face2.DetectedFace
import faceapi.FaceSaveStoreApi
import app.facedata.FaceEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FaceSaveStore(
    val brasaRiaDatabase: BrasaRiaDatabase,
    val ioDispatcher: CoroutineDispatcher,
) : FaceSaveStoreApi, FaceSaver {

    /**
     * save has the same effect as saveFace, offered under a second name.
     */
    override suspend fun save(face: DetectedFace) = saveFace(face)

    override suspend fun saveFace(draft: DetectedFace) {
        withContext(ioDispatcher) {
            val dao = brasaRiaDatabase.faceDao()
            // dateAdded is wall-clock milliseconds at save time, the value the face lists sort by
            // in descending order.
            val entity = FaceEntity(
                id = draft.faceId,
                imageUri = draft.imageUri,
                faceUri = draft.faceUri,
                boundingBox = draft.boundingBox,
                faceContour = draft.faceContour,
                dateAdded = System.currentTimeMillis()
            )
            dao.insert(entity)
        }
    }
}
