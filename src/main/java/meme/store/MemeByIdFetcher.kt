/*
 * Streams one meme by UUID from the meme DAO and converts each result with toMeme. The query runs
 * upstream on the given IO dispatcher.
 */
package meme.store

import com.garviria.memegeneration.impl.db.MemeDatabase

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import meme.Meme

import meme.contract.GetMemeById

class MemeByIdFetcher(
    val database: MemeDatabase,
    val ioDispatcher: CoroutineDispatcher
) : GetMemeById
{
    // When no meme matches, the DAO result is null and the flow emits null.
    override fun getMemeById(id: UUID): Flow<Meme?> =
        database.memeDao.findMeme(id)
            .map { it?.toMeme() }
            .flowOn(ioDispatcher)
}
