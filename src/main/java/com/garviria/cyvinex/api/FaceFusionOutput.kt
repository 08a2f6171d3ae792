package com.garviria.cyvinex.api

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * @property generateMemeId The generated meme ID
 */
@JsonClass(generateAdapter = true)
data class FaceFusionOutput(
  val generateMemeId: UUID
) {
  /**
   * Empty companion lets callers add extension members on FaceFusionOutput.
   */
  companion object
}
