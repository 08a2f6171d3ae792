/*
 * Moshi model that pairs face and velsalia URLs and a velsalia type with a MemeOutputWire output.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GenerateInstanceWire(
    val face_url: String,
    val velsalia_url: String,
    val velsalia_type: String,
    val output: MemeOutputWire,
)
