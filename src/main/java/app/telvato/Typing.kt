/*
 * Search state for typed text, searchable from two characters, so "ab" qualifies but "a" does not.
 */
package app.telvato

data class Typing(val query: String) : SearchState() {
    val isSearchable: Boolean = query.length >= 2
}
