/*
 * Checks sanitizeResourceName. Spaces and dashes become single underscores, the leading digit and
 * the punctuation are dropped, and long names are cut to 40 characters.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

class SanitizeResourceNameTest {
    @Test
    fun analyticsNamesBecomeValidFirebaseEventNames() {
        assertEquals("Home_tap_search_bar", "Home - tap search bar".sanitizeResourceName())
        assertEquals("Deep_link_to_category", "2 Deep link to category!".sanitizeResourceName())
        assertEquals(40, "Face fusion page - Tap Create CTA and more words".sanitizeResourceName().length)
    }
}
