/*
 * Serves a two-category catalogue from a local ContentServer and points the app's API base URL at
 * it through a system property. It runs the catalogue sync, then launches the activity and checks
 * that tapping a category tab swaps the memeplates on screen. The server and its temp file are set
 * up once for the class and closed after all its tests. Memeplates are found by their
 * "velsalia:<id>" tags.
 */
package app.home2

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import contentserver.ContentServer
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import platform.ApiBaseUrl
import velsalia.repository.onMain

/** The meme feed's categories are the tabs of its own scrollable row; a tap on a tab shows that category's memeplates. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedTabsTest {

    companion object {
        /**
         * A temp file holding the catalogue JSON that the server hands out.
         */
        private val catalogue = File.createTempFile("catalogue", ".json")
        private lateinit var content: ContentServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Trending holds only thumbs-up and Animals only cat-stare, so whichever tag shows
            // tells which category is open.
            catalogue.writeText(
                """{"categories":[
                {"id":"trending","title":"Trending","memeplates":[{"id":"thumbs-up","width":240,"height":240,"colour":"#3f7fbf"}]},
                {"id":"animals","title":"Animals","memeplates":[{"id":"cat-stare","width":200,"height":200,"colour":"#7f7f7f"}]}]}""",
            )
            content = ContentServer(catalogue)
            // This is set in BeforeClass, before any test starts the activity, so the app's
            // requests reach the local server.
            System.setProperty(ApiBaseUrl.PROPERTY, content.origin)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = content.close()
    }

    @Test
    fun aTapOnACategoryTabShowsItsMemeplates() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        onMain {
            app.appComponent.getFirstOpenStore().setHasEverBeenOpened()
            // Runs the catalogue sync on the main thread before launch, so the categories can come
            // from the local server.
            app.appComponent.getVelsaliaSync()(false)
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(20_000) { "velsalia:thumbs-up" in scenario.tags() }
            assertTrue(scenario.texts().toString(), scenario.texts().containsAll(listOf("Trending", "Animals")))
            assertTrue(scenario.tap("Animals"))
            // Both parts must hold, so a row that only added cat-stare while still showing
            // thumbs-up fails.
            waitFor(5_000) { "velsalia:cat-stare" in scenario.tags() && "velsalia:thumbs-up" !in scenario.tags() }
            assertTrue(scenario.tags().toString(), "velsalia:cat-stare" in scenario.tags() && "velsalia:thumbs-up" !in scenario.tags())
        }
    }
}
