/*
 * JSON request body carrying the instances list for meme generation.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GenerateMemeRequest(
    val instances: List<GenerateInstanceWire>
)
