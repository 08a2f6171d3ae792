package app.home.feature

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics3.AnalyticsTracker
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.SkeletonApplication
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** D1: after the first open the app starts at Home, logs the page with the face count and switches tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeContainerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun homeLogsThePageWithTheFaceCountAndSwitchesTabs() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        HomeTestHost.prepare(app)
        HomeTestHost.runOffMain { app.appComponent.getFirstOpenStore().setHasEverBeenOpened() }
        val events = Collections.synchronizedList(mutableListOf<String>())
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { (app.appComponent.eventTracker() as AnalyticsTracker).eventFlow.collect { events += it } }

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("My Memes").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Home").assertExists()
            compose.onNodeWithText("My Memes").performClick()
            compose.waitUntil(5_000) { "Tap bottom nav: {tab=user_memes}" in events }
            try { compose.waitUntil(20_000) { "Show home page: {face_count=0}" in events } } catch (e: Throwable) { println("EVENTS: $events"); throw e }
        }
        scope.cancel()
    }
}
