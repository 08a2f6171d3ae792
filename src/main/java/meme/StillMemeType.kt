/*
 * A still meme type whose MIME type is forcedMime when set, else image/jpeg.
 */
package meme


data class StillMemeType(override val forcedMime: String?) : MemeType() {
    override val mimeType: String get() = forcedMime ?: "image/jpeg"
}
