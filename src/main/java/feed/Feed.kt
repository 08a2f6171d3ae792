package feed

/**
 * The bottom navigation tab Home shows: the memeplate feed or the memes made with the user's faces.
 */
enum class Feed {
    MemeFeed,
    UserMemes,
}
