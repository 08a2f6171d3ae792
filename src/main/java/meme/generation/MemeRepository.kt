/*
 * Copies a meme's media into app-local storage and points its database row at the local copy.
 * saveMeme runs the work on the I/O dispatcher inside runSuspendCatching. prepareMemeMedia leaves
 * content URIs alone, decodes still images and saves them as JPEG, downloads other types as .webp
 * or .mp4 depending on the MIME type, then rewrites the stored meme's uri inside a Room
 * transaction.
 */
package meme.generation

import androidx.room.withTransaction
import com.garviria.memegeneration.impl.db.MemeDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import localfiles.DownloadFileToAppLocalStorage
import localfiles.LoadImageBitmapFromUri
import app.bitmap.SaveBitmapToAppLocalFiles
import app.domain.Jpeg
import meme.Meme
import meme.StillMemeType
import meme.contract.DownloadMeme
import coroutine.runSuspendCatching

class MemeRepository(
    val db: MemeDatabase,
    val saveBitmapToAppLocalFiles: SaveBitmapToAppLocalFiles,
    val loadImageBitmapFromUri: LoadImageBitmapFromUri,
    val downloadFileToAppLocalStorage: DownloadFileToAppLocalStorage,
    val ioDispatcher: CoroutineDispatcher,
) : DownloadMeme {
    private suspend fun prepareMemeMedia(meme: Meme) {
        // For content URIs nothing is copied and the database row is not touched.
        if (meme.uri.toString().startsWith("content://")) {
            return
        }
        val target = when (meme.memeType) {
            is StillMemeType -> {
                val bitmap = loadImageBitmapFromUri.loadBitmap(meme.uri)
                saveBitmapToAppLocalFiles.saveBitmap(bitmap, Jpeg)
            }
            else -> {
                val mediaUrl = meme.uri.toString()
                if (meme.memeType.mimeType == "image/webp") {
                    downloadFileToAppLocalStorage.download(mediaUrl, ".webp")
                } else {
                    downloadFileToAppLocalStorage.download(mediaUrl, ".mp4")
                }
            }
        }
        db.withTransaction {
            val memeEntityWithTexts = db.memeDao.findMeme(meme.id).first()
            // If no row exists for this id, the transaction ends without writing, so the
            // downloaded file stays unreferenced.
            val memeEntity = memeEntityWithTexts?.meme ?: return@withTransaction
            db.memeDao.insertMeme(memeEntity.copy(uri = target))
        }
    }

    override suspend fun saveMeme(meme: Meme) {
        withContext(ioDispatcher) {
            // The value returned by runSuspendCatching is not used, so saveMeme returns nothing
            // either way.
            runSuspendCatching {
                prepareMemeMedia(meme)
            }
        }
    }
}
