package app.brasaria

import app.meme.ui.p7_2
import app.meme.ui.r6_2
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import coroutines.DelegatingFlow
import faceapi.FaceListStoreApi
import app.facedata.FaceQueryCallable
import hj.x_2
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class FaceListStore(
    val db: BrasaRiaDatabase,
    val ioDispatcher: CoroutineDispatcher,
) : FaceListStoreApi {

    /**
     * Results come newest first by dateAdded, not in the order of ids.
     */
    override fun getFacesByIds(ids: List<UUID>): Flow<*> {
        val dao = db.faceDao()
        val builder = StringBuilder()
        builder.append("SELECT * FROM faces WHERE id IN (")
        val size = ids.size
        // The same size goes to x_2.v below, and the loop binds exactly ids.size values.
        p7_2.a(size, builder)
        val sql = builder.append(") order by dateAdded desc").toString()
        val query = x_2.v(size, sql)
        // Placeholders are bound starting at index 1.
        var index = 1
        for (faceId in ids) {
            // A UUID the converter maps to null takes the other binding call at the same index.
            val value = dao.converters.fromUuid(faceId)
            if (value == null) {
                query.Z(index)
            } else {
                query.l(index, value)
            }
            index++
        }
        val flow = r6_2.a(dao.database, false, arrayOf("faces"), FaceQueryCallable(dao, query, 3))
        // flowOn moves the upstream work onto ioDispatcher; collectors keep their own context.
        return DelegatingFlow(flow, 4).flowOn(ioDispatcher)
    }
}
