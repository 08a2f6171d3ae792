package app.welcome

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.Screenshots
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.loggedEvents

/** On a first open MainActivity shows the welcome screen, whose pages move on by themselves; "Browse Memes" opens Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WelcomeScreenTest {

    @Test
    fun aFirstOpenShowsWelcomeItsPagesAdvanceEveryThreeSecondsAndBrowseMemesOpensHome() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val texts = { scenario.texts() }
            // The start destination is chosen once the first-open flag has been read.
            waitFor(10_000) { "Browse Memes" in texts() }
            assertTrue(texts().toString(), "Add your face" in texts() && texts().any { "But As A Meme!" in it })
            scenario.onActivity { Screenshots.save(Screenshots.drawView(it.window.decorView), "welcome-0") }

            // The pager's delay runs on the real clock: each page stays about 3 s.
            val second = waitFor(10_000) { texts().any { "Upload, Swap, Laugh, Repeat!" in it } }
            assertTrue("second page after $second ms", second in 2_000..5_000)
            val third = waitFor(10_000) { texts().any { "Add Your Face" in it } }
            assertTrue("third page after $third ms", third in 2_500..5_000)

            // The last page stays.
            waitFor(4_000) { false }
            assertTrue(texts().toString(), texts().any { "Add Your Face" in it })

            // "Browse Memes" logs the tap and opens Home.
            val events = loggedEvents(ApplicationProvider.getApplicationContext())
            assertTrue(scenario.tap("Browse Memes"))
            waitFor(10_000) { "My Memes" in texts() }
            assertTrue(texts().toString(), "My Memes" in texts() && "Browse Memes" !in texts())
            assertTrue(events.toString(), "Welcome - Tap Browse Memes" in events)
        }
    }
}
