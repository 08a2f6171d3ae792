/*
 * Runs face fusion opened from a GIF search against two local stub servers: the content server,
 * and a GIF search server built with the content server's origin. The API base URL property points
 * at the GIF server before any activity is launched. The test saves a face, marks the app as
 * opened, opens fusion with a FromGiphy input and taps "Generate Meme". It then checks four
 * things: the generator route's input JSON, the GIF server's request log, the single recent
 * memeplate and the logged Create event.
 */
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
import gifserver.GifSearchServer
import platform.ApiBaseUrl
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

/**
 * From a GIF search: the template pager pages through the search's results from the tapped
 * one; "Generate Meme" keeps that GIF as a recent (typed image/gif) and opens the generator with
 * its original URL.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FaceFusionGifTest {

    /**
     * Both servers are shared by every test in the class; they start once before the tests and
     * close once after them.
     */
    companion object {
        private lateinit var content: ContentServer
        private lateinit var gifs: GifSearchServer

        @JvmStatic
        @BeforeClass
        fun startServers() {
            content = ContentServer(File("stubs/contentserver/catalogue.json"))
            // Built after the content server because it is given content.origin.
            gifs = GifSearchServer(File("stubs/gifserver/gifs.json"), content.origin)
            // Set in @BeforeClass, so the property is already in place when the test launches
            // MainActivity.
            System.setProperty(ApiBaseUrl.PROPERTY, gifs.origin)
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            // Closed in the reverse order of starting; the GIF server was built with the content
            // server's origin.
            gifs.close()
            content.close()
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<SkeletonApplication>()

    @Test
    fun generateMemeTakesTheTappedGifOfTheSearch() {
        // With the app marked as opened, the launch lands on Home, which the "My Memes" wait below
        // relies on.
        onMain { app.appComponent.getFirstOpenStore().setHasEverBeenOpened() }
        // The saved face's id is expected later as "faceId" in the generator's input JSON.
        val faceId = saveFace()
        // Taken before the launch; the assertions at the end read it after the taps.
        val events = loggedEvents(app)

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "My Memes" in scenario.texts() }
            // "cat" matches cat-01, cat-02, cat-03... in that order: cat-03 is at 2.
            val query = Base64.getUrlEncoder().encodeToString("cat".toByteArray())
            // The index 2 and the id "giphy_giphy-cat-03" name the same GIF, so the pager starts
            // on the tapped result.
            val input = CyviNexFeatureEntry.Input(fromGiphy = CyviNexFeatureEntry.FromGiphy("giphy_giphy-cat-03", query, 2))
            scenario.onActivity { navigator(it).navigationHandler().navigate(CyviNexFeature.createFeature(input)) }
            // The face row and the search's first page, shown from the tapped GIF, have come in.
            waitFor(10_000) { "Generate Meme" in scenario.texts() && scenario.fusion()?.selectedVelsalia != null }
            assertTrue(scenario.tap("Generate Meme"))
            waitFor(5_000) { scenario.current().first?.startsWith("meme-generator") == true }
            // current() yields the first string argument of the top back-stack entry, here the
            // generator's input JSON; !! fails the test if there is none.
            val generatorInput = scenario.current().second!!
            // The route carries the URL with standard Base64 (not the URL-safe kind used for the
            // query) behind a "base64;" prefix.
            val url = Base64.getEncoder().encodeToString("${gifs.origin}/gifs/cat-03.gif".toByteArray())
            assertTrue(generatorInput, "\"faceId\":\"$faceId\"" in generatorInput && "\"uri\":\"base64;$url\"" in generatorInput)
            // all is also true for an empty request list, so this only rules out requests for
            // anything other than "giphy cat".
            assertTrue(gifs.requests.toString(), gifs.requests.all { it.startsWith("giphy cat") })
            // single() fails unless exactly one recent memeplate was saved.
            val recent = onMain { app.appComponent.getGetRecentMemeplates().observeRecent().first() }.single()
            assertEquals(listOf("image/gif", "${gifs.origin}/gifs/cat-03.gif"), listOf(recent.type, recent.fullSizeUrl))
            // Ties the generator's velsaliaId to the recent's id, which must name cat-03.
            assertTrue(generatorInput, "\"velsaliaId\":\"${recent.id}\"" in generatorInput && "cat-03" in recent.id)
            // A single event line must start with the CTA name and carry both the id and the GIF
            // MIME type.
            assertTrue(events.toString(), events.any { it.startsWith("Face fusion page - Tap Create CTA") && "velsalia_id=${recent.id}" in it && "velsalia_mime_type=image/gif" in it })
        }
    }
}
