package meme.contract

import java.util.UUID
import meme.MemeText

/**
 * Replaces all texts of a meme with the given ones.
 */
interface MemeTextRepositoryContract {
    suspend fun replaceMemeTexts(id: UUID, memeTexts: List<MemeText>)
}
