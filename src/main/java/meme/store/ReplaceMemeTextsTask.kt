/*
 * Wraps the delete-then-insert of SaveMemeTextsTask in one Room transaction, so a failed insert
 * also rolls back the deletion.
 */
package meme.store

import androidx.room.withTransaction

import meme.MemeText

import java.util.UUID

class ReplaceMemeTextsTask(
    private val owner: MemeTextRepository,
    private val id: UUID,
    private val memeTexts: List<MemeText>
)
{
    suspend operator fun invoke()
    {
        owner.database.withTransaction {
            SaveMemeTextsTask(owner, id, memeTexts)()
        }
    }
}
