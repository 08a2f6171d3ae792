package meme.contract

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import meme.Meme

/**
 * The memes generated for one face, re-emitted on every change of the meme tables.
 */
interface ObserveMemesByFaceId {
    fun observeMemesByFaceId(faceId: UUID): Flow<List<Meme>>

    operator fun invoke(faceId: UUID): Flow<List<Meme>> = observeMemesByFaceId(faceId)
}
