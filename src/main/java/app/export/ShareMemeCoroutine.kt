package app.export

import app.domain.ImageFormat
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import meme.AnimatedMemeType
import java.util.UUID

/**
 * Renders the meme with the given id and stores the result as its share uri.
 * Animated memes go through the gif renderer; other memes are rendered to a bitmap
 * and saved to the app's local files.
 */
suspend fun TeldaRexProcessor.shareMeme(
    memeId: UUID
) {
    withContext(ioDispatcher) {
        // The meme is fetched by id and read as a single value before rendering.
        val meme = getMemeById.getMemeById(memeId).filterNotNull().first()
        val uri = if (meme.memeType is AnimatedMemeType) {
            renderGifMeme.invoke(meme)
        } else {
            saveBitmapToAppLocalFiles.saveBitmap(
                image = renderMeme.renderMeme(meme),
                imageFormat = ImageFormat.Default
            )
        }
        // Reached only after rendering succeeds, so a failure keeps the previously stored share
        // uri.
        updateShareUri.saveMemeImage(meme.id, uri)
    }
}
