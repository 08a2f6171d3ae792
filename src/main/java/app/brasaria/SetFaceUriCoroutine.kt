package app.brasaria

import android.net.Uri
import app.meme.ui.r6_2
import app.facedata.RemoteFaceUrlEntity
import java.util.UUID
import app.runner.DispatchCallable

/**
 * Keyed by faceId; findRemoteFaceUrl reads the uri back with the same faceId.
 */
suspend fun setFaceUri(store: RemoteFaceStore, faceId: UUID, uri: Uri) {
    val dao = store.db.faceDao()
    val entity = RemoteFaceUrlEntity(faceId, uri)
    r6_2.c(dao.database, DispatchCallable(2, dao, entity))
}
