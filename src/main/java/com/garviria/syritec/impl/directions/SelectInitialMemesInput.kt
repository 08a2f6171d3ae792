package com.garviria.syritec.impl.directions

import com.squareup.moshi.JsonClass
import navigation.SearchParams
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SelectInitialMemesInput(
    val faceId: UUID,
) : SearchParams
