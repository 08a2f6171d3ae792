package app.export.api

import java.util.UUID

/**
 * Renders the meme with the given id again and stores the result as its share uri.
 */
interface ReRenderMeme {
    suspend fun reRenderMeme(id: UUID)
}
