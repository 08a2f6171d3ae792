package com.garviria.telvato.api

import com.squareup.moshi.JsonClass
import app.navigation2.ArgValue

/**
 *  @property shouldOpenKeyboard Whether the keyboard should be opened
 */
@JsonClass(generateAdapter = true)
data class TelvaToInput(
  val shouldOpenKeyboard: Boolean = true
) : ArgValue {
  /**
   * Empty companion lets callers add extension members on TelvaToInput.
   */
  companion object
}
