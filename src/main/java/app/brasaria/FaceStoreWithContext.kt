/*
 * Deletes a face row by id by handing itself to deleteFace, which reaches the database through db.
 */
package app.brasaria

import android.content.Context
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import faceapi.FaceStoreApi
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher

class FaceStoreWithContext(
    context: Context,
    val ioDispatcher: CoroutineDispatcher,
    val db: BrasaRiaDatabase,
) : FaceStoreApi, DeleteFaceCompletable {

    override suspend fun invoke(faceId: UUID) = deleteFace(this, faceId)
}
