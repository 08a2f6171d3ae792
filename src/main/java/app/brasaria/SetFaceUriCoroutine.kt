/*
 * Saves a remote URI for a face id through the face DAO's insert.
 */
package app.brasaria

import android.net.Uri
import app.facedata.RemoteFaceUrlEntity
import java.util.UUID

suspend fun setFaceUri(store: RemoteFaceStore, faceId: UUID, uri: Uri) {
    val dao = store.db.faceDao()
    val entity = RemoteFaceUrlEntity(faceId, uri)
    dao.insert(entity)
}
