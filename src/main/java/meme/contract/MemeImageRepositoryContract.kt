package meme.contract

import android.net.Uri
import java.util.UUID

/**
 * Stores the rendered share image of a meme (its shareUri).
 */
interface MemeImageRepositoryContract {
    suspend fun saveMemeImage(id: UUID, uri: Uri)
}
