/*
 * Holds one text of a meme, linked by memeId; loadTexts builds it from six meme_texts columns.
 */
package app.meme

import java.util.UUID

data class MemeTextEntity(
  val memeId: UUID,
  val text: String,
  val x: Float,
  val y: Float,
  val size: Float,
  val id: Long,
)
