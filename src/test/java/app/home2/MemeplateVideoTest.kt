package app.home2

import android.view.View
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.meme.model.Velsalia
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.navigator
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tagsIn
import com.garviria.aimeme.ScreenDriver.tapIn
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.onMain

/**
 * The feed's MP4 memeplates are video players, each showing its thumbnail until its sound
 * button makes it the one unmuted video; a tap on the video asks for face fusion. (Robolectric
 * decodes no video: the players are made and released, no frame is drawn.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemeplateVideoTest {

    companion object {
        /** Offline, the start's background Firebase work fails; Crashlytics hands it on to this handler instead of ending the JVM. */
        @JvmStatic
        @BeforeClass
        fun keepTheJvmOnBackgroundFailures() {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught on ${thread.name}: $e") }
        }
    }

    private fun mp4(id: String) =
        Velsalia(id, "video/mp4", "file:///$id.mp4", "file:///$id.mp4", "file:///$id.mp4", "file:///$id.jpg", 240, 320, listOf("c1"))

    @Test
    @OptIn(InternalComposeUiApi::class)
    fun theSoundButtonMakesOneVideoTheOnlyUnmutedOne() {
        // Each Robolectric frame moves its clock on, so an animation that never ends (the unmuted
        // player's sound wave) would keep the main looper busy for good: as Compose's own test rule
        // does, such animations wait instead.
        WindowRecomposerPolicy.setFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(
                object : InfiniteAnimationPolicy {
                    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
                },
            )
        })
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        onMain {
            app.appComponent.getFirstOpenStore().setHasEverBeenOpened()
            app.appComponent.getInsertRecentVelsalia().saveVelsalia(mp4("clip-a"), System.currentTimeMillis())
            app.appComponent.getInsertRecentVelsalia().saveVelsalia(mp4("clip-b"), System.currentTimeMillis() + 1)
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val modes = { listOf("clip-a", "clip-b").map { id -> scenario.tagsIn("velsalia:$id").firstOrNull { it.startsWith("video-") && it != "video-sound" } } }
            waitFor(20_000) { "velsalia:clip-a" in scenario.tags() && "velsalia:clip-b" in scenario.tags() }
            assertEquals(scenario.tags().toString(), listOf("video-thumbnail", "video-thumbnail"), modes())

            assertTrue(scenario.tapIn("velsalia:clip-a", "video-sound"))
            waitFor(5_000) { modes() == listOf("video-unmuted", "video-thumbnail") }
            assertEquals(listOf("video-unmuted", "video-thumbnail"), modes())

            assertTrue(scenario.tapIn("velsalia:clip-b", "video-sound"))
            waitFor(5_000) { modes() == listOf("video-thumbnail", "video-unmuted") }
            assertEquals(listOf("video-thumbnail", "video-unmuted"), modes())

            // A tap on the playing video asks for face fusion with its memeplate.
            assertTrue(scenario.tapIn("velsalia:clip-b", "video-unmuted"))
            var input: String? = null
            val asked = { scenario.onActivity { val entry = navigator(it).navController.currentBackStackEntry; input = entry?.arguments?.let { b -> b.keySet().joinToString { k -> "$k=${b.get(k)}" } } }; input?.contains("fromVelsalia") == true && "clip-b" in input!! }
            waitFor(5_000) { asked() }
            assertTrue("$input", asked())
        }
    }
}
