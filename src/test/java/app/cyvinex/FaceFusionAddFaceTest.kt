package app.cyvinex

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.camera2.CameraSteps.cameraOutput
import app.camera2.CameraSteps.photo
import app.camera2.CameraSteps.pickOnCamera
import app.welcome.DecodingMediaImages
import app.cyvinex.FusionSteps.current
import app.cyvinex.FusionSteps.fusion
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
 * Without a saved face: the button reads "Add A Face" and opens the camera; the face the
 * camera hands back starts generation at once with the template shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [DecodingMediaImages::class])
class FaceFusionAddFaceTest {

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

    @Test
    fun withoutAFaceAddAFaceOpensTheCameraWhoseFaceStartsGeneration() {
        onMain {
            app.appComponent.getFirstOpenStore().setHasEverBeenOpened()
            app.appComponent.getVelsaliaSync()(true)
        }
        val events = loggedEvents(app)

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "My Memes" in scenario.texts() }
            val input = CyviNexFeatureEntry.Input(fromVelsalia = CyviNexFeatureEntry.FromVelsalia("hero-shot", "movies"))
            scenario.onActivity { navigator(it).navigationHandler().navigate(CyviNexFeature.createFeature(input)) }
            // The face row (empty) and the template pager have both come in.
            waitFor(10_000) { "Add A Face" in scenario.texts() && scenario.fusion()?.selectedRecentVelsalia != null }
            assertTrue(scenario.texts().toString(), "Add A Face" in scenario.texts() && "Generate Meme" !in scenario.texts())

            // "Add A Face" logs the tap and opens the camera.
            assertTrue(scenario.tap("Add A Face"))
            waitFor(5_000) { scenario.current().first == "camera" }
            assertEquals("camera", scenario.current().first)
            assertTrue(events.toString(), "Face fusion page - Tap Add Face CTA" in events)

            // A photo with one face picked on the camera: the camera hands that face back.
            val navigator = pickOnCamera(scenario, photo(1), open = false)
            waitFor(20_000) { cameraOutput(navigator) != null }
            val faceId = cameraOutput(navigator)!!.faceId
            waitFor(5_000) { scenario.current().first?.startsWith("meme-generator") == true }
            // The generator stays up (the camera does not close over it).
            waitFor(2_000) { false }
            val (route, generatorInput) = scenario.current()
            assertTrue("$route", route?.startsWith("meme-generator") == true)
            assertTrue(generatorInput, "\"faceId\":\"$faceId\"" in generatorInput!! && "\"velsaliaId\":\"hero-shot\"" in generatorInput)
            assertTrue(events.toString(), "generate_meme_tapped" in events)
        }
    }
}
