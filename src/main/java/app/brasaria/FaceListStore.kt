/*
 * Turns a list of face ids into a live list of face rows, newest first. getFacesByIds builds and
 * binds the SQL and returns a Room flow that re-runs whenever the faces table changes. invoke
 * wraps that flow and converts each row into a Face.
 */
package app.brasaria

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import faceapi.FaceListStoreApi
import app.face2.Face
import app.facedata.FaceEntity
import app.facedata.FaceQueryCallable
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FaceListStore(
    val db: BrasaRiaDatabase,
    val ioDispatcher: CoroutineDispatcher,
) : FaceListStoreApi, GetSelectedFacesById {

    /**
     * The rows of getFacesByIds as [Face] values, field for field.
     */
    override fun invoke(ids: List<UUID>): Flow<List<Face>> =
        getFacesByIds(ids).map { faces ->
            (faces as List<*>).map {
                // This mapping sits downstream of the flowOn inside getFacesByIds, so it runs in
                // the collector's context, not on ioDispatcher.
                val entity = it as FaceEntity
                Face(entity.id, entity.boundingBox, entity.faceContour, entity.imageUri, entity.faceUri)
            }
        }

    override fun getFacesByIds(ids: List<UUID>): Flow<*> {
        val dao = db.faceDao()
        val builder = StringBuilder()
        builder.append("SELECT * FROM faces WHERE id IN (")
        val size = ids.size
        // The same size goes to RoomSQLiteQuery.acquire below, and the loop binds exactly ids.size values.
        appendPlaceholders(builder, size)
        // For three ids the text becomes SELECT * FROM faces WHERE id IN (?,?,?) order by
        // dateAdded desc.
        val sql = builder.append(") order by dateAdded desc").toString()
        val query = RoomSQLiteQuery.acquire(sql, size)
        // Placeholders are bound starting at index 1.
        var index = 1
        for (faceId in ids) {
            val value = dao.converters.uuidToString(faceId)
            // A null from the converter is bound as NULL, and id IN (NULL) is never true in SQL,
            // so that id matches no row.
            if (value == null) {
                query.bindNull(index)
            } else {
                query.bindString(index, value)
            }
            index++
        }
        // Room emits the query result once and again after each reported change to the faces
        // table.
        val flow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("faces"), FaceQueryCallable(dao, query, 3))
        return flow.map { ArrayList(it as List<*>) }.flowOn(ioDispatcher)
    }
}
