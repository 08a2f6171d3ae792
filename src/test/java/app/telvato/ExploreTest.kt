package app.telvato

import androidx.test.core.app.ActivityScenario
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.type
import com.garviria.aimeme.ScreenDriver.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test

/** Explore's categories, the GIF search with its empty state, the platform switch and back. */
class ExploreTest : ExploreScreenTest() {
    @Test
    fun categoriesSearchEmptyStatePlatformSwitchAndBack() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.openExplore()
            // Trending is the default tab; Animals shows its own memeplates.
            assertTrue(scenario.texts().toString(), scenario.texts().containsAll(listOf("Trending", "Animals", "Search Tenor and GIPHY")))
            assertTrue(events.toString(), "Show Explore memes page" in events)
            assertTrue(scenario.tap("Animals"))
            waitFor(5_000) { "memeplate-cat-stare" in scenario.tags() }
            assertTrue(scenario.tags().toString(), "memeplate-cat-stare" in scenario.tags() && "memeplate-thumbs-up" !in scenario.tags())

            // A query no GIF matches: the empty state.
            scenario.type("zebra")
            waitFor(10_000) { "No GIFs Found!" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Please try using different keywords." in scenario.texts())
            assertTrue(gifs.requests.toString(), "tenor zebra 0" in gifs.requests)

            // Tenor is searched first; the switch searches GIPHY for the same query.
            scenario.type("dog")
            waitFor(10_000) { "gif-tenor_tenor-dog-wag" in scenario.tags() }
            assertTrue(scenario.tags().toString(), "gif-tenor_tenor-dog-run" in scenario.tags())
            assertTrue(scenario.tap("Giphy"))
            waitFor(10_000) { "gif-giphy_giphy-dog-wag" in scenario.tags() }
            assertTrue(gifs.requests.toString(), "giphy dog 0" in gifs.requests)
            assertTrue(scenario.tags().toString(), scenario.tags().none { it.startsWith("gif-tenor_") })

            // Back leaves Explore for the screen it was opened over.
            assertTrue(scenario.tap("explore-back"))
            waitFor(5_000) { "Explore Memes" !in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Explore Memes" !in scenario.texts() && "Browse Memes" in scenario.texts())
        }
    }
}
