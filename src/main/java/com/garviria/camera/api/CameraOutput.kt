package com.garviria.camera.api

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * @property faceId ID of the face input
 */
@JsonClass(generateAdapter = true)
data class CameraOutput(
    val faceId: UUID,
)
