/*
 * Loads a bitmap for a Uri by building a Glide bitmap request and resolving it through
 * loadGlideResource, with the whole call running on the injected IO dispatcher.
 */
package app.gallery

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.media.UriBitmapLoader
import app.meme.ui.loadGlideResource
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BitmapLoader(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : UriBitmapLoader {
    override suspend fun loadBitmap(uri: Uri): Bitmap =
        withContext(ioDispatcher) {
            val request = Glide.with(context)
                .asBitmap()
                .load(uri)
            request.loadGlideResource(context)
        }
}
