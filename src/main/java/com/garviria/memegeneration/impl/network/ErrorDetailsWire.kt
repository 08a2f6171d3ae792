/*
 * Moshi model of an error body with a detail list of messages.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ErrorDetailsWire(
    val detail: List<ErrorMessageWire>,
)
