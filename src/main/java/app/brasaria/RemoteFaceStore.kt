package app.brasaria

import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import faceapi.RemoteFaceStoreApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Built by BrasaRiaServiceFactory id 2, which reads the dispatcher provider first and passes it
 * second.
 */
class RemoteFaceStore(
    val db: BrasaRiaDatabase,
    val ioDispatcher: CoroutineDispatcher,
) : RemoteFaceStoreApi
