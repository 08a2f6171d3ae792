package app.velsalia.recent

import android.net.Uri

/**
 * Entity class representing a velsalia
 */
data class VelsaliaEntity(
    val velsaliaId: String,
    val fullSizeUrl: Uri,
    val largeUrl: Uri,
    val mediumUrl: Uri,
    val smallUrl: Uri,
    val width: Int,
    val height: Int,
    val type: String,
    val categoryIds: List<String>,
    val ordinal: Int
)
