package app.experiment

/**
 * Firebase Remote Config keys with their in-app defaults. A key with [isUserProperty] is also
 * pushed as an Amplitude and Firebase Analytics user property after fetch and activate.
 */
enum class RemoteConfigKey(
    val key: String,
    val defaultValue: String,
    val isUserProperty: Boolean,
) {
    // Frame rate of generated GIF memes; the memes table defaults fps to 5.
    GeneratedGifFps("generated_gif_fps", "5", true),

    // Frame rate of generated MP4 memes.
    GeneratedMovieFps("generated_movie_fps", "5", true),

    // Experiment ExperimentVariantKey.ShowCopyLink: variant "A" offers "Copy link" on meme details.
    ShowCopyLink("show_copy_link", "", true),
}
