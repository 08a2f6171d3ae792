/*
 * Fetches the remote_face_urls row for a face id as a single suspend query and returns its uri, or
 * null when no row matches.
 */
package app.brasaria

import android.net.Uri
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.facedata.FaceQueryCallable
import app.facedata.RemoteFaceUrlEntity
import java.util.UUID

suspend fun findRemoteFaceUrl(store: FaceUrlStore, faceId: UUID): Uri? {
    val dao = store.db.faceDao()
    val query = RoomSQLiteQuery.acquire("SELECT * FROM remote_face_urls WHERE faceId = ?", 1)
    val value = dao.converters.uuidToString(faceId)
    if (value == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, value)
    }
    val signal = CancellationSignal()
    // Unlike the face flows, this query runs once. Casting to a nullable type lets a missing row
    // come back as null instead of throwing.
    val entity = CoroutinesRoom.execute(dao.database, false, signal, FaceQueryCallable(dao, query, 0)) as RemoteFaceUrlEntity?
    return entity?.uri
}
