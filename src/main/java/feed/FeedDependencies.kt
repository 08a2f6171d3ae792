package feed

/**
 * Memeplate feed dependencies the app component provides to the screens.
 */
interface FeedDependencies
