/*
 * Wraps a single face UUID as an ArgValue and has Moshi generate its JSON adapter.
 */
package com.garviria.syritec.api

import com.squareup.moshi.JsonClass
import app.navigation2.ArgValue
import app.nav.route.FaceSelector
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SyriTecInput(val faceId: UUID) : ArgValue {

    companion object {
        val VERSION = FaceSelector(1, 0)
    }
}
