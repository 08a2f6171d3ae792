package app.cyvinex

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.cyvinex.FusionSteps.current
import app.cyvinex.FusionSteps.fusion
import app.cyvinex.FusionSteps.saveFace
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.navigator
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import com.garviria.cyvinex.api.CyviNexFeatureEntry
import contentserver.ContentServer
import cyvinex.CyviNexFeature
import java.io.File
import java.util.Base64
import kotlinx.coroutines.flow.first
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.loggedEvents
import velsalia.repository.onMain
import velsalia.repository.startContentServer

/**
 * Face fusion over a CMS category with a saved face. Back returns to Home (after a deep
 * link, Home at the memeplate's category); "Generate Meme" saves the template as recent, logs the
 * tap and opens the generator with the face and the template shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FaceFusionTest {

    companion object {
        private lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = startContentServer(File("stubs/contentserver/catalogue.json"))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    private val app get() = ApplicationProvider.getApplicationContext<SkeletonApplication>()

    private fun ActivityScenario<MainActivity>.openFusion(input: CyviNexFeatureEntry.Input) {
        onActivity { navigator(it).navigationHandler().navigate(CyviNexFeature.createFeature(input)) }
        // The face row and the template pager have both come in.
        waitFor(10_000) { "Generate Meme" in texts() && fusion()?.selectedRecentVelsalia != null }
        assertTrue(texts().toString(), "Generate Meme" in texts())
    }

    @Test
    fun backReturnsHomeAndGenerateMemeOpensTheGeneratorWithTheFaceAndTemplate() {
        onMain {
            app.appComponent.getFirstOpenStore().setHasEverBeenOpened()
            app.appComponent.getVelsaliaSync()(true)
        }
        val faceId = saveFace()
        val events = loggedEvents(app)
        val tapped = CyviNexFeatureEntry.FromVelsalia("facepalm", "reactions")

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "My Memes" in scenario.texts() }
            val home = scenario.current().first!!

            // Opened from Home: back goes back to it.
            scenario.openFusion(CyviNexFeatureEntry.Input(fromVelsalia = tapped))
            assertTrue(scenario.tap("Back"))
            waitFor(5_000) { scenario.current().first == home }
            assertEquals(home, scenario.current().first)

            // Opened by a deep link: back opens Home at the memeplate's category.
            scenario.openFusion(CyviNexFeatureEntry.Input(fromVelsalia = tapped, fromDeepLink = true))
            assertTrue(scenario.tap("Back"))
            waitFor(5_000) { scenario.current().first == home }
            assertEquals(home, scenario.current().first)
            assertTrue("${scenario.current()}", "\"categoryToOpen\":\"reactions\"" in scenario.current().second!!)

            // Generate Meme: the template shown (the tapped one) with the face goes to the generator.
            scenario.openFusion(CyviNexFeatureEntry.Input(fromVelsalia = tapped))
            assertTrue(scenario.tap("Generate Meme"))
            waitFor(5_000) { scenario.current().first?.startsWith("meme-generator") == true }
            val (route, input) = scenario.current()
            assertTrue("$route", route?.startsWith("meme-generator") == true)
            // The route carries the template's URL and MIME type Base64-encoded.
            val url = Base64.getEncoder().encodeToString("${server.origin}/media/facepalm.gif".toByteArray())
            val mime = Base64.getEncoder().encodeToString("image/gif".toByteArray())
            assertTrue(input, listOf("\"faceId\":\"$faceId\"", "\"uri\":\"base64;$url\"", "\"base64Mime\":\"$mime\"", "\"velsaliaId\":\"facepalm\"").all { it in input!! })
            assertTrue(events.toString(), "generate_meme_tapped" in events)
            assertTrue(events.toString(), events.any { it.startsWith("Face fusion page - Tap Create CTA") && "velsalia_id=facepalm" in it })
            val recent = onMain { app.appComponent.getGetRecentMemeplates().observeRecent().first().map { it.id } }
            assertEquals(listOf("facepalm"), recent)
        }
    }
}
