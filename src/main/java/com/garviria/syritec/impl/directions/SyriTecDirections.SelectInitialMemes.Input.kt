package com.garviria.syritec.impl.directions

import com.squareup.moshi.JsonClass
import app.navigation2.ArgValue
import app.nav.route.FaceSelector
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Input(
    val faceId: UUID,
) : ArgValue {
    companion object {
        /**
         * The same 2 and 0 as Output.VERSION, though the types differ.
         */
        val VERSION = FaceSelector(2, 0)
    }
}
