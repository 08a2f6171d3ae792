/*
 * Streams every saved face, newest first, as DetectedFace values that refresh whenever the faces
 * table changes.
 */
package app.brasaria

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.face2.DetectedFace
import app.facedata.FaceEntity
import app.facedata.FaceQueryCallable
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import faceapi.FaceQueryStoreApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Built by BrasaRiaServiceFactory id 1, which reads the database provider first.
 */
class FaceQueryStore(
    val brasaRiaDatabase: BrasaRiaDatabase,
    val ioDispatcher: CoroutineDispatcher,
) : FaceQueryStoreApi, GetBrasaRia {

    /**
     * Every face row (FaceQueryCallable variant 1), newest first by dateAdded like getFacesByIds.
     */
    override fun invoke(): Flow<List<DetectedFace>> {
        val dao = brasaRiaDatabase.faceDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM faces order by dateAdded desc", 0)
        // Naming faces as the observed table is what makes Room re-run the query after each change
        // to it.
        val flow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("faces"), FaceQueryCallable(dao, query, 1))
        // Here the mapping to DetectedFace comes before flowOn, so both the query and the mapping
        // run on ioDispatcher. FaceListStore maps after its flowOn instead.
        return flow.map { faces ->
            (faces as List<*>).map {
                val entity = it as FaceEntity
                DetectedFace(entity.id, entity.boundingBox, entity.faceContour, entity.imageUri, entity.faceUri)
            }
        }.flowOn(ioDispatcher)
    }
}
