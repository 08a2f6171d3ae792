/*
 * Moshi-parsed pair holding one Gif and one Tinygif, both required.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Medum(
  val gif: Gif,
  val tinygif: Tinygif
)
