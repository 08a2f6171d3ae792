package meme.contract

import android.net.Uri
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Stores the MP4 share copy of a meme (its mp4ShareUri). invoke does not switch dispatcher;
 * callers run it on ioDispatcher.
 */
interface MemeUriRepositoryContract {
    val ioDispatcher: CoroutineDispatcher

    suspend operator fun invoke(id: UUID, uri: Uri)
}
