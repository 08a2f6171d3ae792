package app.home2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics3.AnalyticsTracker
import app.home.feature.HomeTestHost
import app.meme.model.Velsalia
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.SkeletonApplication
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** D2: a recently used memeplate shows in the Recent tab of the meme feed; a tap logs it and opens face fusion. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemeFeedTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTapOnARecentMemeplateLogsItAndOpensFaceFusion() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        HomeTestHost.prepare(app)
        val velsalia = Velsalia("v1", "image/jpeg", "file:///v1.jpg", "file:///v1.jpg", "file:///v1.jpg", "file:///v1.jpg", 200, 300, listOf("c1"))
        HomeTestHost.runOffMain {
            app.appComponent.getFirstOpenStore().setHasEverBeenOpened()
            app.appComponent.getInsertRecentVelsalia().saveVelsalia(velsalia, System.currentTimeMillis())
        }
        val events = Collections.synchronizedList(mutableListOf<String>())
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { (app.appComponent.eventTracker() as AnalyticsTracker).eventFlow.collect { events += it } }

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithTag("velsalia:v1").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("velsalia:v1").performClick()
            compose.waitUntil(5_000) { events.any { it.startsWith("Tap a velsalia") } }
            val tap = events.first { it.startsWith("Tap a velsalia") }
            assertTrue(tap, "velsalia_id=v1" in tap && "screen=memefeed" in tap && "source=cms" in tap && "category=Recent" in tap)
            // Face fusion replaced Home: the feed is gone.
            compose.waitUntil(5_000) { compose.onAllNodesWithTag("velsalia:v1").fetchSemanticsNodes().isEmpty() }
        }
        scope.cancel()
    }
}
