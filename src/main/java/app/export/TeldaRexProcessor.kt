/*
 * Re-rendering by id goes to the shareMeme extension. It waits for the first non-null meme from
 * getMemeById, renders it with the injected renderers, and saves the result as the meme's share
 * uri.
 */
package app.export

import app.export.api.GifMemeRendererContract
import app.export.api.MemeRendererContract
import app.export.api.ReRenderMeme
import app.bitmap.SaveBitmapToAppLocalFiles as BitmapSaverContract
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import meme.contract.GetMemeById
import meme.contract.MemeImageRepositoryContract

class TeldaRexProcessor(
    val ioDispatcher: CoroutineDispatcher,
    val getMemeById: GetMemeById,
    val renderMeme: MemeRendererContract,
    val renderGifMeme: GifMemeRendererContract,
    val updateShareUri: MemeImageRepositoryContract,
    val saveBitmapToAppLocalFiles: BitmapSaverContract,
) : ReRenderMeme {
    override suspend fun reRenderMeme(id: UUID) = shareMeme(id)
}
