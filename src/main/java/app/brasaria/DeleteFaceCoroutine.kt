/*
 * Removes the face row with the given id through the face DAO.
 */
package app.brasaria

import java.util.UUID

suspend fun deleteFace(store: FaceStoreWithContext, faceId: UUID) {
    val dao = store.db.faceDao()
    dao.deleteById(faceId)
}
