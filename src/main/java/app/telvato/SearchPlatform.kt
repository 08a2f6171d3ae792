package app.telvato

/**
 * The GIF provider Explore searches: Tenor until the user switches to GIPHY.
 */
enum class SearchPlatform {
    TENOR,
    GIPHY,
}
