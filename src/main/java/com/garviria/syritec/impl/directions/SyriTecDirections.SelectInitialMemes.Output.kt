package com.garviria.syritec.impl.directions

import app.camera.ResultKey
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Output(
    val faceId: UUID,
    val selectedVelsaliaIds: List<String>,
    val backNavigation: Boolean,
) {
    /**
     * Not a constructor parameter, so the JSON adapter neither reads nor writes it.
     */
    val version: ResultKey = VERSION

    companion object {
        val VERSION = ResultKey(2, 0)
    }
}
