/*
 * With no face stored, opens My memes, checks the empty state, and then presses its Explore
 * button. It reuses pauseFrames and the currentInput and searchFieldFocused helpers from the
 * app.home2 package. The checks are the reverse of the search bar case: shouldOpenKeyboard is
 * false and the search field ends up unfocused.
 */
package app.meme.home

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.home2.currentInput
import app.home2.pauseFrames
import app.home2.searchFieldFocused
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.loggedEvents
import velsalia.repository.onMain

/** With no face, My memes shows the empty state; its Explore button opens Explore with the keyboard closed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyMemesEmptyTest {

    @Test
    fun noFaceShowsTheEmptyStateWhoseButtonOpensExplore() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        onMain { app.appComponent.getFirstOpenStore().setHasEverBeenOpened() }
        val events = loggedEvents(app)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "My Memes" in scenario.texts() }
            assertTrue(scenario.tap("My Memes"))
            waitFor(5_000) { "my-memes-empty" in scenario.tags() }
            // Also no "meme:" tag, so the empty state is not shown next to memes.
            assertTrue(scenario.tags().toString(), "my-memes-empty" in scenario.tags() && scenario.tags().none { it.startsWith("meme:") })
            assertTrue(events.toString(), "Show home page: {tab=user_memes}" in events)
            // Frames are paused before Explore opens, so its endless spinner does not keep the
            // looper turning.
            pauseFrames()
            assertTrue(scenario.tap("Explore"))
            waitFor(10_000) { "Explore Memes" in scenario.texts() }
            assertTrue(events.toString(), "Home - tap Explore FAB" in events && "Show Explore memes page" in events)
            // The destination's input is JSON text, and the false flag tells Explore to leave the
            // keyboard closed.
            assertTrue(scenario.currentInput().toString(), "\"shouldOpenKeyboard\":false" in scenario.currentInput().toString())
            // The condition is never true, so this always waits the full 500 ms, time for a late
            // focus request to land before the check.
            waitFor(500) { false }
            assertFalse("the search field is focused", scenario.searchFieldFocused())
        }
    }
}
