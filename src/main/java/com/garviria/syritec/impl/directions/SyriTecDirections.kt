/*
 * Argument and result types of the initial-meme selection step, both serialized by Moshi: Input
 * takes the face id in, and Output returns it with the selected ids and a back-navigation flag.
 */
package com.garviria.syritec.impl.directions

import app.camera.ResultKey
import com.squareup.moshi.JsonClass
import app.navigation2.ArgValue
import app.nav.route.FaceSelector
import java.util.UUID

object SyriTecDirections {

    object SelectInitialMemes {

        @JsonClass(generateAdapter = true)
        data class Input(
            val faceId: UUID,
        ) : ArgValue {
            companion object {
                val VERSION = FaceSelector(2, 0)
            }
        }

        @JsonClass(generateAdapter = true)
        data class Output(
            val faceId: UUID,
            val selectedVelsaliaIds: List<String>,
            val backNavigation: Boolean,
        ) {
            val version: ResultKey = VERSION

            companion object {
                val VERSION = ResultKey(2, 0)

                /**
                 * Gives the same name as the version property's keyName, since both come from
                 * VERSION.
                 */
                fun resultKey(): String = VERSION.keyName
            }
        }
    }
}
