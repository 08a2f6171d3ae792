package meme.contract

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import meme.Meme

/**
 * One meme by id; emits null while no row matches. Callers use both getMemeById(id) and invoke(id).
 */
interface GetMemeById {
    fun getMemeById(id: UUID): Flow<Meme?>

    operator fun invoke(id: UUID): Flow<Meme?> = getMemeById(id)
}
