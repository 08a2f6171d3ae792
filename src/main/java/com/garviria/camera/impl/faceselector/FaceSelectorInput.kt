/*
 * Holds a list of face UUIDs as Moshi-serializable navigation search parameters.
 */
package com.garviria.camera.impl.faceselector

import com.squareup.moshi.JsonClass
import navigation.SearchParams
import java.util.UUID

@JsonClass(generateAdapter = true)
data class FaceSelectorInput(
    val faceIds: List<UUID>
) : SearchParams
