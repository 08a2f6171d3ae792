package meme.contract

import java.util.UUID

/**
 * Deletes a meme and its texts.
 */
interface MemeRepositoryContract {
    suspend fun deleteMeme(memeId: UUID)
}
