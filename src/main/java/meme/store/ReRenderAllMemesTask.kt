/*
 * Resets one meme by id through memeDao.resetMeme on MemeRepositoryImpl's database.
 */
package meme.store

import java.util.UUID

class ReRenderAllMemesTask(
    private val store: MemeRepositoryImpl,
    private val memeId: UUID
)
{
    suspend operator fun invoke()
    {
        store.database.memeDao.resetMeme(memeId)
    }
}
