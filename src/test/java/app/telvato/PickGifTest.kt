package app.telvato

import androidx.test.core.app.ActivityScenario
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.type
import com.garviria.aimeme.ScreenDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A tapped GIF opens face fusion with the GIF, its query (Base64url) and its position. */
class PickGifTest : ExploreScreenTest() {
    @Test
    fun tappingAGifOpensFaceFusionWithIt() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.openExplore()
            scenario.type("happy")
            waitFor(10_000) { "gif-tenor_tenor-party-dance" in scenario.tags() }
            assertTrue(scenario.tap("gif-tenor_tenor-party-dance"))
            waitFor(5_000) { scenario.current().first?.startsWith("meme-face-fusion") == true }
            // "happy" matches dog-wag, party-dance and thumbs-up in that order: party-dance is at 1.
            assertEquals("meme-face-fusion/{meme-face-fusion-input}", scenario.current().first)
            val input = scenario.current().second!!
            assertTrue(input, listOf("\"tenorId\":\"tenor_tenor-party-dance\"", "\"encodedQuery\":\"aGFwcHk=\"", "\"index\":1").all { it in input })
            assertTrue(events.toString(), events.any { it.startsWith("Tap a velsalia") && "velsalia_id=tenor_tenor-party-dance" in it && "source=TENOR" in it })
            // Face fusion draws (no saved face yet: it asks for one).
            waitFor(5_000) { "Add A Face" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Add A Face" in scenario.texts())
        }
    }
}
