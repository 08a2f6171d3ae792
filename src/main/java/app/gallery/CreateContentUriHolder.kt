package app.gallery

import android.net.Uri
import app.domain.CreateContentUri
import app.domain.CreateImageUri
import app.domain.ImageFormat
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Pairs the dispatcher with the URI creator; the extension mapping is UriSuffixContinuation.
 */
class CreateContentUriHolder(
    val ioDispatcher: CoroutineDispatcher,
    val createContentUri: CreateContentUri,
) : CreateImageUri {
    override suspend fun createUri(format: ImageFormat): Uri = UriSuffixContinuation(this, format).createUri()
}
