package app.sharing.targets

/** The format a share target receives an animated meme in: a GIF or an MP4 video. */
enum class TargetFormat {
    Gif,
    Mp4,
}
