package com.garviria.telvato.api

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * @property generatedVelsaliaId The generated velsalia id
 */
@JsonClass(generateAdapter = true)
data class TelvaToOutput(
  val generatedVelsaliaId: UUID
) {

  /**
   * Empty companion lets callers add extension members on TelvaToOutput.
   */
  companion object
}
