package app.gallery

import android.content.Context
import app.domain.ConvertToGif
import android.graphics.Bitmap
import android.net.Uri
import app.domain.CreateContentUri
import app.media.TransformWebp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Turns an animated WebP into a GIF with a transform applied to every frame (GifToWebpConverter).
 */
class MediaUriProvider constructor(
    val context: Context,
    val createContentUri: CreateContentUri,
    val ioDispatcher: CoroutineDispatcher,
) : ConvertToGif, TransformWebp {
    override suspend fun transform(uri: Uri, transform: (Bitmap) -> Bitmap?): Uri =
        withContext(ioDispatcher) { GifToWebpConverter(this@MediaUriProvider, uri, transform).convert() }
}
