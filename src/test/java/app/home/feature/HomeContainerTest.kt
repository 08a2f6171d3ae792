/*
 * Marks the app as opened, launches the main activity on a 360x640dp screen, and reads what Home
 * shows and logs. Events are read from the collection loggedEvents returns, which keeps growing as
 * the app logs, so every check first polls it with waitFor.
 */
package app.home.feature

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.loggedEvents
import velsalia.repository.onMain

/** After the first open the app starts at Home, logs the page with the face count and switches tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeContainerTest {

    @Test
    fun homeLogsThePageWithTheFaceCountAndSwitchesTabs() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        // This is done before launch, so the activity sees it from its first frame.
        onMain { app.appComponent.getFirstOpenStore().setHasEverBeenOpened() }
        val events = loggedEvents(app)

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "My Memes" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Home" in scenario.texts())
            // face_count is 0 because this test saves no face.
            waitFor(10_000) { "Show home page: {face_count=0}" in events }
            assertTrue(events.toString(), "Show home page: {face_count=0}" in events)
            assertTrue(scenario.tap("My Memes"))
            // Tapping My Memes is logged with the tab name user_memes.
            waitFor(5_000) { "Tap bottom nav: {tab=user_memes}" in events }
            assertTrue(events.toString(), "Tap bottom nav: {tab=user_memes}" in events)
        }
    }
}
