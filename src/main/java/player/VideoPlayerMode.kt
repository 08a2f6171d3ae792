package player

/**
 * What a memeplate's video player (common.MemeplateVideoPlayer) shows: its thumbnail only, or the
 * video looping without sound (Muted) or with it (UnMuted).
 */
enum class VideoPlayerMode {
    Thumbnail,
    Muted,
    UnMuted,
}
