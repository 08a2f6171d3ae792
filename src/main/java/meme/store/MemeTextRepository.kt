/*
 * Replaces all texts of one meme on ioDispatcher. ReplaceMemeTextsTask opens a Room transaction,
 * and inside it SaveMemeTextsTask deletes the old texts and inserts the new ones.
 */
package meme.store

import com.garviria.memegeneration.impl.db.MemeDatabase

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import meme.MemeText

import meme.contract.MemeTextRepositoryContract

class MemeTextRepository(
    val database: MemeDatabase,
    val ioDispatcher: CoroutineDispatcher
) : MemeTextRepositoryContract
{
    override suspend fun replaceMemeTexts(id: UUID, memeTexts: List<MemeText>)
    {
        withContext(ioDispatcher) {
            ReplaceMemeTextsTask(this@MemeTextRepository, id, memeTexts)()
        }
    }
}
