/*
 * Marks the app as opened before, launches MainActivity, opens the drawer through "Menu" and taps
 * "Share Our App". It then checks that the activity started a chooser wrapping a plain-text send
 * whose text holds the download link, and that the matching analytics event was logged.
 */
package app.state2

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.loggedEvents
import velsalia.repository.onMain

/** The drawer's "Share Our App" sends the app's share text through the chooser and logs it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeDrawerTest {

    @Test
    fun shareOurAppSendsTheShareText() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        // Without the opened flag the launch is a first open and shows welcome, which has no
        // "Menu".
        onMain { app.appComponent.getFirstOpenStore().setHasEverBeenOpened() }
        // Taken before launch so that the tap's event is collected.
        val events = loggedEvents(app)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "Menu" in scenario.texts() }
            assertTrue(scenario.tap("Menu"))
            // The condition never holds, so this waits out the full 2 s while the drawer opens.
            waitFor(2_000) { false }
            assertTrue(scenario.texts().toString(), scenario.tap("Share Our App"))
            scenario.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                @Suppress("DEPRECATION")
                val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals("text/plain", send.type)
                assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://get.app.example/download"))
            }
            waitFor(2_000) { "Hamburger - Tap Share app" in events }
            assertTrue(events.toString(), "Hamburger - Tap Share app" in events)
        }
    }
}
