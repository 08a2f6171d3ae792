package app.velsalia.recent

import android.net.Uri

/**
 * One recently used velsalia, with its image URLs at four sizes.
 */
data class RecentVelsaliaEntity(
    val velsaliaId: String,
    val fullSizeUrl: Uri,
    val largeUrl: Uri,
    val mediumUrl: Uri,
    val smallUrl: Uri,
    val width: Int,
    val height: Int,
    val type: String,
    val timeStamp: Long
)
