package app.telvato

/**
 * What the search bar holds; a blank query shows the memeplate categories instead of GIFs.
 */
data class SearchState(val query: String)
