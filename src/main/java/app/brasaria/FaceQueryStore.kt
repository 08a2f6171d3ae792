package app.brasaria

import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import faceapi.FaceQueryStoreApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Built by BrasaRiaServiceFactory id 1, which reads the database provider first.
 */
class FaceQueryStore(
    val brasaRiaDatabase: BrasaRiaDatabase,
    val ioDispatcher: CoroutineDispatcher,
) : FaceQueryStoreApi
