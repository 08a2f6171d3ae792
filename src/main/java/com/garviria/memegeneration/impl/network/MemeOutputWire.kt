/*
 * Holds a required list of type strings, optional maxDim and fps, and restore_face defaulting to
 * false.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemeOutputWire(
    val types: List<String>,
    val maxDim: Int? = null,
    val fps: Int? = null,
    val restore_face: Boolean = false
)
