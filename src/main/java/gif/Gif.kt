/*
 * Holds one GIF's three URLs, id, aspect value and pixel size.
 */
package gif

data class Gif(
    val thumbnailGifUrl: String,
    val mediumResGifUrl: String,
    val originalUrl: String,
    val id: String,
    val aspect: Float,
    val width: Int,
    val height: Int,
)
