/*
 * Launches MainActivity, opens Explore and taps the thumbs-up memeplate of the default tab. It
 * then checks that face fusion opens with an input naming that memeplate and the trending
 * category, that the tap is logged with source cms, and that the face fusion screen asks for a
 * face.
 */
package app.telvato

import androidx.test.core.app.ActivityScenario
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A tapped memeplate opens face fusion with it and the selected category. */
class PickMemeplateTest : ExploreScreenTest() {

    @Test
    fun tappingAMemeplateOpensFaceFusionWithItsCategory() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.openExplore()
            assertTrue(scenario.tap("memeplate-thumbs-up"))
            // The route changes only after the looper runs, so the test waits for face fusion
            // before it reads the input.
            waitFor(5_000) { scenario.current().first?.startsWith("meme-face-fusion") == true }
            assertEquals("meme-face-fusion/{meme-face-fusion-input}", scenario.current().first)
            // The input is a JSON-style string, and each check is a substring match, so key order
            // and any other fields do not matter.
            val input = scenario.current().second!!
            assertTrue(input, listOf("\"velsaliaId\":\"thumbs-up\"", "\"categoryId\":\"trending\"").all { it in input })
            assertTrue(events.toString(), events.any { it.startsWith("Tap a velsalia") && "velsalia_id=thumbs-up" in it && "source=cms" in it })
            // Face fusion draws (no saved face yet: it asks for one).
            waitFor(5_000) { "Add A Face" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Add A Face" in scenario.texts())
        }
    }
}
