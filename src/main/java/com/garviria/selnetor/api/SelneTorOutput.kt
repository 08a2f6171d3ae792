/*
 * Pairs a meme UUID with a deleted flag; Moshi generates its adapter.
 */
package com.garviria.selnetor.api

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SelneTorOutput(
    val memeId: UUID,
    val deleted: Boolean,
) {
    companion object
}
