/*
 * Holds a decoded categories payload: an optional modification date plus a required category list.
 */
package com.garviria.memeplates.network

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CategorizedMemeplatesResponse(
    val modified_at: Date?,
    val data: List<VelsaliaCategoryWire>
)
