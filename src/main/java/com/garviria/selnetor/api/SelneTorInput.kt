/*
 * Navigation argument pairing a meme UUID with a deep-link flag; Moshi generates its adapter.
 */
package com.garviria.selnetor.api

import app.navigation2.ArgValue
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SelneTorInput(
    val memeId: UUID,
    val fromDeepLink: Boolean,
) : ArgValue {
    companion object
}
