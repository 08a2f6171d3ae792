/*
 * Holds one nullable face UUID as a Moshi-serializable result.
 */
package com.garviria.camera.impl.faceselector

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class FaceSelectorOutput(val selectedFaceId: UUID?)
