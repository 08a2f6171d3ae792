package app.brasaria

import android.net.Uri
import android.os.CancellationSignal
import app.meme.ui.r6_2
import app.facedata.FaceQueryCallable
import app.facedata.RemoteFaceUrlEntity
import hj.x_2
import java.util.UUID

suspend fun findRemoteFaceUrl(store: FaceUrlStore, faceId: UUID): Uri? {
    val dao = store.db.faceDao()
    val query = x_2.v(1, "SELECT * FROM remote_face_urls WHERE faceId = ?")
    val value = dao.converters.fromUuid(faceId)
    // Index 1 is the lone ? in the query; a null from the converter takes the other binding call.
    if (value == null) {
        query.Z(1)
    } else {
        query.l(1, value)
    }
    val signal = CancellationSignal()
    // A null entity gives a null Uri. The fresh signal is never cancelled here.
    val entity = r6_2.b(dao.database, signal, FaceQueryCallable(dao, query, 0)) as RemoteFaceUrlEntity?
    return entity?.uri
}
