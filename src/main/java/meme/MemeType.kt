package meme

/**
 * Media kind of a meme: StillMemeType or AnimatedMemeType. forcedMime is the stored MIME type,
 * mimeType the one to use.
 */
sealed class MemeType {
    abstract val forcedMime: String?
    abstract val mimeType: String
}
