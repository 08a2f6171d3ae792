/*
 * Stores one JPEG memeplate as recently used and launches the activity. It then taps the memeplate
 * in the meme feed and checks the logged tap event. Last, it checks that the top back-stack entry
 * carries fusion input naming that memeplate. Stores are read and written through onMain.
 */
package app.home2

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.meme.model.Velsalia
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.navigator
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.loggedEvents
import velsalia.repository.onMain

/** A recently used memeplate shows in the Recent tab of the meme feed; a tap logs it and asks for face fusion. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemeFeedTest {

    @Test
    fun aTapOnARecentMemeplateLogsItAndOpensFaceFusion() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        // Id v1, type image/jpeg, the same file URI in every URI field, and a single category c1.
        val velsalia = Velsalia("v1", "image/jpeg", "file:///v1.jpg", "file:///v1.jpg", "file:///v1.jpg", "file:///v1.jpg", 200, 300, listOf("c1"))
        onMain {
            app.appComponent.getFirstOpenStore().setHasEverBeenOpened()
            // Saved with the current time, so it is the newest recent entry.
            app.appComponent.getInsertRecentVelsalia().saveVelsalia(velsalia, System.currentTimeMillis())
        }
        val events = loggedEvents(app)

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(20_000) { "velsalia:v1" in scenario.tags() }
            // Used only in the failure message: the ids stored as recent tell a storage failure
            // apart from a display failure.
            val stored = { onMain { app.appComponent.getGetRecentMemeplates().observeRecent().first().map { it.id } } }
            assertTrue("${scenario.texts()} ${scenario.tags()} recent=${stored()}", scenario.tap("velsalia:v1"))
            // Waits for any tap event first and then checks its fields, so a wrong field gives a
            // clear message rather than a timeout.
            waitFor(5_000) { events.any { it.startsWith("Tap a velsalia") } }
            val tap = events.first { it.startsWith("Tap a velsalia") }
            // category is Recent rather than the stored c1, because the tap came from the Recent
            // tab.
            assertTrue(tap, "velsalia_id=v1" in tap && "screen=memefeed" in tap && "source=cms" in tap && "category=Recent" in tap)
            // Home asked for face fusion (its graph's own screen is another feature's).
            var input: String? = null
            // On the main thread, this turns the top entry's arguments into key=value text. It
            // passes only when that text has both fromVelsalia and v1, and input stays null until
            // onActivity has run.
            val asked = { scenario.onActivity { val entry = navigator(it).navController.currentBackStackEntry; input = entry?.arguments?.let { b -> b.keySet().joinToString { k -> "$k=${b.get(k)}" } } }; input?.contains("fromVelsalia") == true && "v1" in input!! }
            waitFor(5_000) { asked() }
            assertTrue("$input", asked())
        }
    }

}
