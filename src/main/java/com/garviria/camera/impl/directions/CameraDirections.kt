package com.garviria.camera.impl.directions

import com.squareup.moshi.JsonClass
import java.util.UUID
import navigation.ArgKey

object CameraDirections {

  object FaceSelector {
    @JsonClass(generateAdapter = true)
    data class Input(val faceIds: List<UUID>) : ArgKey {
      companion object
    }

    /**
     * selectedFaceId is nullable, so "no face selected" round-trips as null.
     */
    @JsonClass(generateAdapter = true)
    data class Output(val selectedFaceId: UUID?) {
      val meta = Companion

      companion object
    }
  }
}
