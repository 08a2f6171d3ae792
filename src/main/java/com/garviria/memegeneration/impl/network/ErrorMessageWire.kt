/*
 * Moshi model of one error message carried in its msg string.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ErrorMessageWire(
    val msg: String,
)
