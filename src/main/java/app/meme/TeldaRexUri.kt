/*
 * Pairs a meme id with the share uri that insertTeldaRexUri writes onto that meme.
 */
package app.meme

import java.util.UUID

data class TeldaRexUri(
  val id: UUID,
  val shareUri: android.net.Uri,
)
