/*
 * Deletes one meme by id through memeDao.deleteMeme on MemeRepository's database.
 */
package meme.store

import java.util.UUID

class ReRenderMemeTask(
    private val store: MemeRepository,
    private val memeId: UUID
)
{
    suspend operator fun invoke()
    {
        store.database.memeDao.deleteMeme(memeId)
    }
}
