/*
 * Decodes one category: its id, its title, an optional thumbnail and the list of memeplates it
 * contains.
 */
package com.garviria.memeplates.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VelsaliaCategoryWire(
    val id: String,
    val title: String,
    val thumbnail: String?,
    val memeplates: List<VelsaliaWire>
)
