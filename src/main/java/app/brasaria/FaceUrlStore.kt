/*
 * Looks up the remote URI stored for a face, returning null when none is recorded.
 */
package app.brasaria

import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import faceapi.FaceUrlStoreApi
import android.net.Uri
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher

class FaceUrlStore(
    val db: BrasaRiaDatabase,
    val ioDispatcher: CoroutineDispatcher,
) : FaceUrlStoreApi, RemoteFaceUriGetter {

    override suspend fun invoke(faceId: UUID): Uri? = findRemoteFaceUrl(this, faceId)
}
