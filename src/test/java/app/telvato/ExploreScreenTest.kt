package app.telvato

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics3.AnalyticsTracker
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.navigator
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import com.garviria.telvato.api.TelvaToFeatureEntry
import contentserver.ContentServer
import gifserver.GifSearchServer
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import platform.ApiBaseUrl
import telvato.TelvaToFeature
import velsalia.repository.onMain

/** Explore's screen tests: the app against the stub content server and, in front of it, the stub GIF server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class ExploreScreenTest {
    companion object {
        private val catalogue = File.createTempFile("catalogue", ".json")
        private lateinit var content: ContentServer
        lateinit var gifs: GifSearchServer

        /** The servers answer before the app starts, so its API clients are made against them. */
        @JvmStatic
        @BeforeClass
        fun startServers() {
            catalogue.writeText(
                """{"categories":[
                {"id":"trending","title":"Trending","memeplates":[{"id":"thumbs-up","width":240,"height":240,"colour":"#3f7fbf"}]},
                {"id":"animals","title":"Animals","memeplates":[{"id":"cat-stare","width":200,"height":200,"colour":"#7f7f7f"}]}]}""",
            )
            content = ContentServer(catalogue)
            gifs = GifSearchServer(File("stubs/gifserver/gifs.json"), content.origin)
            System.setProperty(ApiBaseUrl.PROPERTY, gifs.origin)
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            gifs.close()
            content.close()
        }
    }

    protected val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
    protected val events = Collections.synchronizedList(mutableListOf<String>())
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun start() {
        gifs.requests.clear()
        onMain { app.appComponent.getVelsaliaSync()(false) }
        scope.launch { (app.appComponent.eventTracker() as AnalyticsTracker).eventFlow.collect { events += it } }
    }

    @After
    fun stop() = scope.cancel()

    /**
     * Opens Explore through the activity's navigator, as Home's search bar does (keyboard closed).
     * Home is not in this build, so the app starts at welcome, and Explore opens over it.
     */
    protected fun ActivityScenario<MainActivity>.openExplore() {
        waitFor(10_000) { "Browse Memes" in texts() }
        onActivity { activity ->
            navigator(activity).navigationHandler().navigate(TelvaToFeature.createDestination(TelvaToFeatureEntry.Input(false)))
        }
        waitFor(10_000) { "Explore Memes" in texts() && "memeplate-thumbs-up" in tags() }
    }

    /** The route and input JSON of the destination on top of the back stack. */
    protected fun ActivityScenario<MainActivity>.current(): Pair<String?, String?> {
        var result: Pair<String?, String?> = null to null
        onActivity { activity ->
            val entry = navigator(activity).navController.currentBackStackEntry
            result = entry?.destination?.route to entry?.arguments?.keySet()?.firstNotNullOfOrNull { entry.arguments?.getString(it) }
        }
        return result
    }
}
