/*
 * Carries a single face UUID as a Moshi-serializable navigation argument.
 */
package com.garviria.syritec.impl.directions

import com.squareup.moshi.JsonClass
import app.navigation2.ArgValue
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SelectInitialMemesInput(
    val faceId: UUID,
) : ArgValue
