package app.home2

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.navigator
import com.garviria.aimeme.ScreenDriver.tags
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

/** The meme feed tab logs its page; its search bar opens Explore with the search field focused (the keyboard open). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchBarTest {

    @Test
    fun theSearchBarOpensExploreWithTheKeyboardOpen() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        onMain { app.appComponent.getFirstOpenStore().setHasEverBeenOpened() }
        val events = loggedEvents(app)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "home-search-bar" in scenario.tags() }
            assertTrue(events.toString(), "Show home page: {tab=memefeed}" in events)
            pauseFrames()
            assertTrue(scenario.tap("home-search-bar"))
            waitFor(10_000) { "Explore Memes" in scenario.texts() && scenario.searchFieldFocused() }
            assertTrue(events.toString(), "Home - tap search bar" in events && "Show Explore memes page" in events)
            assertTrue(scenario.currentInput().toString(), "\"shouldOpenKeyboard\":true" in scenario.currentInput().toString())
            assertTrue("the search field is not focused", scenario.searchFieldFocused())
        }
    }
}

/**
 * With no memeplate categories (no content server here) Explore shows its spinner, an animation
 * without end. With the Choreographer unpaused (Robolectric's default), each frame request moves
 * the clock on by a frame and posts the next frame as due at once, so one turn of the looper
 * (idleFor) never ends: the "looper did not settle" of Explore's entries. Paused, a frame comes
 * only when waitFor moves the clock.
 */
internal fun pauseFrames() = org.robolectric.shadows.ShadowChoreographer.setPaused(true)

/** Whether Explore's search field holds the focus (the keyboard shows for the focused field). */
internal fun ActivityScenario<MainActivity>.searchFieldFocused(): Boolean {
    var focused = false
    onActivity { activity ->
        fun find(node: androidx.compose.ui.semantics.SemanticsNode): Boolean =
            (node.config.getOrNull(SemanticsProperties.TestTag) == "explore-search" && node.config.getOrNull(SemanticsProperties.Focused) == true) ||
                node.children.any { find(it) }
        fun roots(view: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> = when (view) {
            is androidx.compose.ui.platform.ViewRootForTest -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        focused = roots(activity.window.decorView).any { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
    return focused
}

/** The input JSON of the destination on top of the back stack. */
internal fun ActivityScenario<MainActivity>.currentInput(): String? {
    var input: String? = null
    onActivity { activity ->
        val entry = navigator(activity).navController.currentBackStackEntry
        input = entry?.arguments?.keySet()?.firstNotNullOfOrNull { entry.arguments?.getString(it) }
    }
    return input
}
