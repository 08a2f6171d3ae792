package meme

import app.meme.ui.MediaSource

data class AnimatedMemeType(override val forcedMime: String?) : MediaSource() {
    /**
     * A non-null forcedMime wins. Otherwise the type reports image/gif.
     */
    override val mimeType: String get() = forcedMime ?: "image/gif"
}
