package com.garviria.home.api

import com.squareup.moshi.JsonClass
import app.navigation2.ArgValue
import java.util.UUID

/**
 * @property initialFaceId Optional face ID
 * @property categoryToOpen Optional category to open
 * @property memeToOpen Optional UUID of meme to open
 */
@JsonClass(generateAdapter = true)
data class HomeInput(
    val initialFaceId: UUID? = null,
    val categoryToOpen: String? = null,
    val memeToOpen: UUID? = null,
) : ArgValue
