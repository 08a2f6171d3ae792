package app.velsalia.recent

import java.util.UUID

/**
 * One row of share_links: the web share link stored for a meme.
 */
data class MemeLink(
    val link: String,
    val memeId: UUID,
)
