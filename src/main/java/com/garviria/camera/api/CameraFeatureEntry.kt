/*
 * Declares the camera feature's result, a single face id, made JSON-serialisable through Moshi.
 */
package com.garviria.camera.api

import com.squareup.moshi.JsonClass
import java.util.UUID

interface CameraFeatureEntry {
    @JsonClass(generateAdapter = true)
    data class Output(val faceId: UUID) {
        val meta = Companion

        companion object
    }
}
