/*
 * Removes a meme by id. deleteMeme switches to ioDispatcher and runs ReRenderMemeTask, which calls
 * memeDao.deleteMeme with that id.
 */
package meme.store

import com.garviria.memegeneration.impl.db.MemeDatabase

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import meme.contract.MemeRepositoryContract

class MemeRepository(
    val database: MemeDatabase,
    val ioDispatcher: CoroutineDispatcher
) : MemeRepositoryContract
{
    override suspend fun deleteMeme(memeId: UUID)
    {
        withContext(ioDispatcher) {
            ReRenderMemeTask(this@MemeRepository, memeId)()
        }
    }
}
