/*
 * Inserts a TeldaRexUri row that pairs the meme id with its share URI; MemeImageRepository runs it
 * on ioDispatcher.
 */
package meme.store

import android.net.Uri

import app.meme.TeldaRexUri

import java.util.UUID

class SaveMemeUriAsyncTask(
    private val owner: MemeImageRepository,
    private val id: UUID,
    private val uri: Uri
)
{
    suspend operator fun invoke()
    {
        owner.database.memeDao.insertTeldaRexUri(TeldaRexUri(
            id = id,
            shareUri = uri
        ))
    }
}
