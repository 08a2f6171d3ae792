/*
 * Pairs a meme id with the mp4 share uri that insertMemeMp4ShareUri writes onto that meme.
 */
package app.meme

import java.util.UUID

data class MemeMp4ShareUri(
  val id: UUID,
  val mp4ShareUri: android.net.Uri,
)
