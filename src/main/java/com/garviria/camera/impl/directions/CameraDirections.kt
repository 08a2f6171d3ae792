/*
 * Groups the face selector route's data. Input carries the face ids to choose from, and Output
 * carries the chosen id, which may be null; both are JSON-serialisable through Moshi. Output's
 * companion gives out the name of the result key used to return it.
 */
package com.garviria.camera.impl.directions

import com.squareup.moshi.JsonClass
import java.util.UUID
import app.camera.ResultKey
import app.nav.route.FaceSelector
import app.navigation2.ArgValue

object CameraDirections {

  object FaceSelector {
    @JsonClass(generateAdapter = true)
    data class Input(val faceIds: List<UUID>) : ArgValue {
      companion object {
        /** The "face-ids-" argument of the face selector route. */
        @JvmField
        val defaultSelector = FaceSelector(0, 0)
      }
    }

    @JsonClass(generateAdapter = true)
    data class Output(val selectedFaceId: UUID?) {
      val meta = Companion

      companion object {
        private val KEY = ResultKey(1)

        /**
         * Each call returns the name of the single KEY created with the companion.
         */
        fun resultKey(): String = KEY.keyName
      }
    }
  }
}
