package com.garviria.telvato.api

import com.squareup.moshi.JsonClass
import params.SearchParams

/**
 *  @property shouldOpenKeyboard Whether the keyboard should be opened
 */
@JsonClass(generateAdapter = true)
data class TelvaToInput(
  val shouldOpenKeyboard: Boolean = true
) : SearchParams {
  /**
   * Empty companion lets callers add extension members on TelvaToInput.
   */
  companion object
}
