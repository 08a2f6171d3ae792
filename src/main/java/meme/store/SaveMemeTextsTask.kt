/*
 * Overwrites a meme's texts in two steps. It first calls deleteMemeTexts for the id, then inserts
 * one MemeTextEntity per MemeText, carrying its text, position and size.
 */
package meme.store

import app.meme.MemeTextEntity

import meme.MemeText

import java.util.UUID

class SaveMemeTextsTask(
    private val owner: MemeTextRepository,
    private val memeId: UUID,
    private val memeTexts: List<MemeText>
)
{
    suspend operator fun invoke()
    {
        run {
            owner.database.memeDao.deleteMemeTexts(memeId)
        }

        run {
            // The delete has to come before the insert, or the new rows would be removed along
            // with the old ones.
            owner.database.memeDao.insertMemeTexts(memeTexts.map { memeText ->
                MemeTextEntity(
                    memeId = memeId,
                    text = memeText.text,
                    x = memeText.x,
                    y = memeText.y,
                    size = memeText.size,
                    id = 0L
                )
            })
        }
    }
}
