/*
 * Pairs a face UUID with a list of URI entries as a JSON-serializable ArgValue.
 */
package com.garviria.memegenerator.api

import app.navigation2.ArgValue
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
public data class MemeGeneratorInput(
        val faceId: UUID,
        val velsaliaUris: List<VelsaliaUriWithMime>,
): ArgValue {
    companion object
}
