/*
 * Declares the argument and result types passed to and from one feature entry, both with
 * Moshi-generated JSON adapters.
 */
package com.garviria.telvato.api

import com.squareup.moshi.JsonClass
import java.util.UUID
import app.navigation2.ArgValue
import app.camera.ResultKey

interface TelvaToFeatureEntry {
  @JsonClass(generateAdapter = true)
  data class Input(
    val shouldOpenKeyboard: Boolean = true,
  ) : ArgValue {
    companion object
  }

  /**
   * Output has no defaults, so its JSON must always contain generatedVelsaliaId.
   */
  @JsonClass(generateAdapter = true)
  data class Output(
    val generatedVelsaliaId: UUID,
  ) {
    /**
     * Exposes Companion through each Output instance, so holders of a value can reach resultKey().
     */
    val companion = Companion

    companion object {
      private val KEY = ResultKey(5)

      fun resultKey(): String = KEY.keyName
    }
  }
}
