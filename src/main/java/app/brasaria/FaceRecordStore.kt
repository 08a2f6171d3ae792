package app.brasaria

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.face2.DetectedFace
import app.facedata.FaceEntity
import app.facedata.FaceQueryCallable
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import faceapi.FaceRecordStoreApi
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Built by BrasaRiaServiceFactory id 0, which reads the dispatcher provider first.
 */
class FaceRecordStore(
    val db: BrasaRiaDatabase,
    val ioDispatcher: CoroutineDispatcher,
) : FaceRecordStoreApi, SavedFaceDataManager {

    /**
     * Reads the one face row with this id (FaceQueryCallable variant 2) and maps it field for
     * field; the cropped face image is faceUri.
     */
    override fun invoke(faceId: UUID): Flow<DetectedFace> {
        val dao = db.faceDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM faces WHERE id = ?", 1)
        val value = dao.converters.uuidToString(faceId)
        if (value == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, value)
        }
        val flow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("faces"), FaceQueryCallable(dao, query, 2))
        return flow.map {
            val entity = it as FaceEntity
            DetectedFace(entity.id, entity.boundingBox, entity.faceContour, entity.imageUri, entity.faceUri)
        }.flowOn(ioDispatcher)
    }
}
