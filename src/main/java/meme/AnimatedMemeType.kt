/*
 * An animated meme type whose MIME type is forcedMime when set, else image/gif.
 */
package meme


data class AnimatedMemeType(override val forcedMime: String?) : MemeType() {
    override val mimeType: String get() = forcedMime ?: "image/gif"
}
