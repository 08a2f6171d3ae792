/*
 * Creates a content uri for each photo request and publishes it, paired with the request's UUID,
 * in pendingPhotoUri so a waiting caller can pick out its own request. It also holds a result flow
 * and a uri input that is exposed read-only as photoUris.
 */
package app.photo2

import android.net.Uri
import app.gallery.ContentUriCreator
import app.gallery.ContentUriType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.UUID

class TakePhotoHandler(
    val createPhotoContentUri: ContentUriCreator,
){
    val pendingPhotoUri = MutableStateFlow<Pair<UUID, Uri>?>(null)

    /** The camera's results, collected by the photo picker's view model. */
    val pickResult = MutableSharedFlow<TakePhotoResult>(extraBufferCapacity = 1)

    val photoUriInput = MutableStateFlow<Uri?>(null)
    val photoUris: StateFlow<Uri?> = photoUriInput.asStateFlow()

    suspend fun createNewTempPhotoUri(
        uuid: UUID,
    ){
        val uri = createPhotoContentUri(ContentUriType.Photo)
            // Overwrites any earlier pair, so a caller still waiting on a different UUID keeps
            // waiting.
            pendingPhotoUri.value = uuid to uri
    }
}
