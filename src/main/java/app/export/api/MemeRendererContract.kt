package app.export.api

import android.graphics.Bitmap
import meme.Meme

/**
 * Renders a still meme (image, texts and, unless removed, the watermark) to a bitmap.
 */
interface MemeRendererContract {
    suspend fun renderMeme(meme: Meme): Bitmap
}
