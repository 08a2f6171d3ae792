/*
 * Holds the one required gcp_url string of a JSON response.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadImageResponse(
    val gcp_url: String
)
