package app.brasaria

import app.meme.ui.r6_2
import java.util.UUID
import app.runner.DispatchCallable

/**
 * Same DispatchCallable type as saveFace (1) and setFaceUri (2); only the leading number and
 * argument differ.
 */
suspend fun deleteFace(store: FaceStoreWithContext, faceId: UUID) {
    val dao = store.db.faceDao()
    r6_2.c(dao.database, DispatchCallable(3, dao, faceId))
}
