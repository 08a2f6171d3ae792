package app.util

/**
 * Turns an analytics event name into a valid Firebase Analytics event name: only letters, digits
 * and underscores, at most 40 characters, starting with a letter. Each run of other characters
 * becomes one underscore, so "Home - Tap bottom nav" gives "Home_Tap_bottom_nav".
 */
fun String.sanitizeResourceName(): String {
    val name = replace(Regex("[^A-Za-z0-9_]+"), "_")
        .trimStart { !it.isLetter() }
        .take(40)
        .trimEnd('_')
    return name.ifEmpty { "event" }
}
