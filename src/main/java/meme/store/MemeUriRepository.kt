/*
 * Stores a meme's mp4 share URI through SaveMemeUriTask. invoke does not switch to ioDispatcher
 * itself, so the insert runs in the caller's coroutine context.
 */
package meme.store

import com.garviria.memegeneration.impl.db.MemeDatabase

import android.net.Uri

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher

import meme.contract.MemeUriRepositoryContract

class MemeUriRepository(
    val database: MemeDatabase,
    override val ioDispatcher: CoroutineDispatcher
) : MemeUriRepositoryContract
{
    override suspend operator fun invoke(id: UUID, uri: Uri)
    {
        SaveMemeUriTask(this, id, uri)()
    }
}
