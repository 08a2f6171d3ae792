package app.telvato

import androidx.test.core.app.ActivityScenario
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.type
import com.garviria.aimeme.ScreenDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** GIF results come in pages of 25 and a query's pages are trusted for an hour. */
class GifPagingTest : ExploreScreenTest() {
    @Test
    fun pagesOfTwentyFiveCachedForAnHour() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.openExplore()
            scenario.type("cat")
            // 30 cats: the first page of 25, then the second from position 25.
            waitFor(15_000) { "tenor cat 25" in gifs.requests && "gif-tenor_tenor-cat-01" in scenario.tags() }
            assertEquals(listOf("tenor cat 0", "tenor cat 25"), gifs.requests.filter { it.startsWith("tenor cat") }.take(2))

            // Searched again within the hour, the query is read from the cache: no new first page.
            scenario.type("")
            waitFor(3_000) { "memeplate-thumbs-up" in scenario.tags() }
            scenario.type("cat")
            waitFor(5_000) { "gif-tenor_tenor-cat-01" in scenario.tags() }
            assertTrue(scenario.tags().toString(), "gif-tenor_tenor-cat-01" in scenario.tags())
            assertEquals(gifs.requests.toString(), 1, gifs.requests.count { it == "tenor cat 0" })
        }
    }
}
