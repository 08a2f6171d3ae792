package app.export.api

import android.net.Uri
import meme.Meme

/**
 * Renders an animated meme with its texts on every frame and returns the uri of the result.
 */
interface GifMemeRendererContract {
    suspend operator fun invoke(meme: Meme): Uri
}
