/*
 * Inserts a MemeMp4ShareUri row that pairs the meme id with its mp4 URI; MemeUriRepository runs it
 * without changing dispatcher.
 */
package meme.store

import android.net.Uri

import app.meme.MemeMp4ShareUri

import java.util.UUID

class SaveMemeUriTask(
    private val owner: MemeUriRepository,
    private val id: UUID,
    private val uri: Uri
)
{
    suspend operator fun invoke()
    {
        owner.database.memeDao.insertMemeMp4ShareUri(MemeMp4ShareUri(
            id = id,
            mp4ShareUri = uri
        ))
    }
}
