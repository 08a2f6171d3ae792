/*
 * Renders a static meme to a bitmap on the io dispatcher. The image at the meme's uri is loaded,
 * the meme overlay is drawn onto it, and a watermark may then be applied.
 */
package app.export

import android.content.Context
import android.graphics.Bitmap
import app.export.api.MemeRendererContract
import app.meme.ui.drawMemeOverlay
import app.meme.ui.drawWatermark
import app.media.UriBitmapLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import meme.Meme

class MemeRenderer(
    private val ioDispatcher: CoroutineDispatcher,
    private val loadImageBitmapFromUri: UriBitmapLoader,
    private val context: Context,
) : MemeRendererContract {
    override suspend fun renderMeme(meme: Meme): Bitmap =
        withContext(ioDispatcher) {
            val bitmap = loadImageBitmapFromUri.loadBitmap(meme.uri)
            // The watermark step receives the overlay result, not the loaded bitmap, and that
            // result is what gets returned.
            val rendered = drawMemeOverlay(context, bitmap, meme)
            // The watermark is only added while it has not been removed for this meme
            if (!meme.watermarkRemoved) context.drawWatermark(rendered) else rendered
        }
}
