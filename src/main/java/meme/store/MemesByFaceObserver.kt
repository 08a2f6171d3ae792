/*
 * Observes the memes linked to a face as a live list and maps each DAO row to a Meme.
 */
package meme.store

import com.garviria.memegeneration.impl.db.MemeDatabase

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import meme.Meme

import meme.contract.ObserveMemesByFaceId

/**
 * Each emission converts the whole list, and flowOn moves both the query and the mapping onto
 * ioDispatcher.
 */
class MemesByFaceObserver(
    val database: MemeDatabase,
    val ioDispatcher: CoroutineDispatcher
) : ObserveMemesByFaceId
{
    // Memes of the face ordered by ordinal; re-emits whenever memes or meme_texts change.
    override fun observeMemesByFaceId(faceId: UUID): Flow<List<Meme>> =
        database.memeDao.findMemesByFaceIdFlow(faceId)
            .map { memes -> memes.map { it.toMeme() } }
            .flowOn(ioDispatcher)
}
