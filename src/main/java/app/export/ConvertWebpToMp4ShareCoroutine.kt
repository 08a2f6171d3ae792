package app.export

import android.net.Uri
import app.meme.ui.drawMemeOverlay
import kotlinx.coroutines.withContext
import meme.Meme

/**
 * Converts the meme's webp image to mp4 and stores the result as its mp4 share uri.
 */
suspend fun Mp4ShareProcessor.convertWebpToMp4ShareCoroutine(webpMeme: Meme, streamContentNotify: Int): Uri =
    withContext(ioDispatcher) {
        // The meme overlay is drawn on every frame. streamContentNotify is passed to the exporter
        // unchanged.
        val uri = convertWebpToMp4.exportToVideo(webpMeme.uri, streamContentNotify) { frame ->
            drawMemeOverlay(context, frame, webpMeme)
        }
        // The mp4 uri is stored under the meme's uuid before it is returned.
        updateMp4ShareUri.invoke(webpMeme.id, uri)
        uri
    }
