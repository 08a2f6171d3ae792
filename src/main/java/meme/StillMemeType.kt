package meme

import app.meme.ui.MediaSource

data class StillMemeType(override val forcedMime: String?) : MediaSource() {
    /**
     * A non-null forcedMime wins. Otherwise the type reports image/jpeg.
     */
    override val mimeType: String get() = forcedMime ?: "image/jpeg"
}
