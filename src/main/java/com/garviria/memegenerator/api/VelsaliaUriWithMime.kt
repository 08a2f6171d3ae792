package com.garviria.memegenerator.api

import android.net.Uri
import com.squareup.moshi.JsonClass

/**
 * mime and velsaliaId fall back to null when the JSON leaves them out.
 */
@JsonClass(generateAdapter = true)
public data class VelsaliaUriWithMime(
        val uri: Uri,
        val mime: Base64Mime? = null,
        val velsaliaId: String? = null
)
