/*
 * Creates a meme's share file and records it, on the io dispatcher. Animated memes go to the gif
 * renderer; other memes are rendered and saved as a bitmap file. The uri is then stored against
 * the meme id and returned.
 */
package app.export

import android.content.Context
import android.net.Uri
import app.export.api.GifMemeRendererContract
import app.bitmap.SaveBitmapToAppLocalFiles as BitmapSaverContract
import app.domain.ImageFormat
import app.media.UriBitmapLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import meme.AnimatedMemeType
import meme.Meme
import meme.ShareProcessor
import meme.contract.MemeImageRepositoryContract

class ShareImageProcessor(
    val ioDispatcher: CoroutineDispatcher,
    val context: Context,
    val updateShareUri: MemeImageRepositoryContract,
    val loadImageBitmapFromUri: UriBitmapLoader,
    val saveBitmapToAppLocalFiles: BitmapSaverContract,
    val renderGifMeme: GifMemeRendererContract,
) : ShareProcessor {
    override suspend fun process(meme: Meme): Uri =
        withContext(ioDispatcher) {
            // Only the meme type picks the path, so any AnimatedMemeType subtype takes the gif
            // branch.
            val uri = if (meme.memeType is AnimatedMemeType) {
                renderGifMeme.invoke(meme)
            } else {
                // The static path renders meme.uri as MemeRenderer does (texts, then the watermark
                // unless it was removed), not the stored share image that this saves over.
                val bitmap = saveBitmapToAppLocalFiles.saveBitmap(
                    image = MemeRenderer(ioDispatcher, loadImageBitmapFromUri, context).renderMeme(meme),
                    imageFormat = ImageFormat.Default
                )
                bitmap
            }
            // Storing runs after either branch. A render or save that throws therefore leaves the
            // repository untouched.
            updateShareUri.saveMemeImage(meme.id, uri)
            uri
        }
}
