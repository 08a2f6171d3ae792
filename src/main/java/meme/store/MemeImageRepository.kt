/*
 * Records a share URI for a meme image. It hands off to SaveMemeUriAsyncTask, which inserts a
 * TeldaRexUri row keyed by the meme id, and runs it on ioDispatcher.
 */
package meme.store

import android.net.Uri

import com.garviria.memegeneration.impl.db.MemeDatabase

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import meme.contract.MemeImageRepositoryContract

class MemeImageRepository(
    val database: MemeDatabase,
    val ioDispatcher: CoroutineDispatcher
) : MemeImageRepositoryContract
{
    override suspend fun saveMemeImage(id: UUID, uri: Uri)
    {
        withContext(ioDispatcher) {
            SaveMemeUriAsyncTask(this@MemeImageRepository, id, uri)()
        }
    }
}
