package app.brasaria

import android.content.Context
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import faceapi.FaceStoreApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * context is a plain parameter, not a property; only db and ioDispatcher are kept.
 */
class FaceStoreWithContext(
    context: Context,
    val ioDispatcher: CoroutineDispatcher,
    val db: BrasaRiaDatabase,
) : FaceStoreApi
