/*
 * Produces a share uri for an animated meme on the io dispatcher. TransformWebp transforms the
 * image at the meme's uri, and each frame is passed through drawMemeOverlay with this meme.
 */
package app.export

import android.content.Context
import android.net.Uri
import app.export.api.GifMemeRendererContract
import app.media.TransformWebp
import app.meme.ui.drawMemeOverlay
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import meme.Meme

class GifMemeRenderer(
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val transformWebp: TransformWebp,
) : GifMemeRendererContract {
    override suspend fun invoke(meme: Meme): Uri =
        withContext(ioDispatcher) {
            transformWebp.transform(meme.uri) { frame ->
                drawMemeOverlay(context, frame, meme)
            }
        }
}
