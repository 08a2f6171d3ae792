package app.brasaria

import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import faceapi.FaceRecordStoreApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Built by BrasaRiaServiceFactory id 0, which reads the dispatcher provider first.
 */
class FaceRecordStore(
    val db: BrasaRiaDatabase,
    val ioDispatcher: CoroutineDispatcher,
) : FaceRecordStoreApi
