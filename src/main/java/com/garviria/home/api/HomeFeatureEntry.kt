/*
 * Holds Input, a Moshi-serialisable ArgValue whose three optional fields default to null.
 */
package com.garviria.home.api

import com.squareup.moshi.JsonClass
import java.util.UUID
import app.navigation2.ArgValue

class HomeFeatureEntry {
     @JsonClass(generateAdapter = true)
     data class Input(val initialFaceId: UUID? = null, val categoryToOpen: String? = null, val memeToOpen: UUID? = null) : ArgValue {
          companion object
     }

}
