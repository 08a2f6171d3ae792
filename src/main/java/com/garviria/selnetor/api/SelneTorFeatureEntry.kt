/*
 * Declares the navigation payloads for a meme screen. Input names the meme by UUID and records
 * whether it came from a deep link. Output reports the UUID and whether the meme was deleted, and
 * its companion exposes the result key name.
 */
package com.garviria.selnetor.api

import com.squareup.moshi.JsonClass
import java.util.UUID
import app.navigation2.ArgValue
import app.camera.ResultKey

class SelneTorFeatureEntry {
    @JsonClass(generateAdapter = true)
    data class Input(val memeId: UUID, val fromDeepLink: Boolean) : ArgValue {
        companion object {}
    }

    @JsonClass(generateAdapter = true)
    data class Output(val memeId: UUID, val deleted: Boolean) {
        // Every instance holds a reference to the companion object.
        val companionObject: Companion = Companion

        companion object {
            private val KEY = ResultKey(3)

            fun resultKey(): String = KEY.keyName
        }
    }
}
