package com.garviria.syritec.impl.directions

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SelectInitialMemeOutput(
    val faceId: UUID,
    val selectedVelsaliaIds: List<UUID>,
    /**
     * Whether the user navigated back from this screen
     */
    val backNavigation: Boolean,
)
