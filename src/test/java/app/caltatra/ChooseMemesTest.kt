package app.caltatra

import androidx.test.core.app.ActivityScenario
import app.directions.SelectInitialMemesDirections
import app.obderel.ui.GeneratorTestBase
import app.camera.CameraDestination
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.syritec.api.SyriTecInput
import faceinit.SyriTecFeatureEntry
import main.MainViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import util.appComponent
import velsalia.repository.onMain

/**
 * The new-face flow given a saved face opens "Choose 1 to 3 Memes", which fetches the
 * memeplates on open and asks for at least one pick; "Skip" (an empty choice) goes back without
 * generating, as does back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChooseMemesTest : GeneratorTestBase() {

    companion object {
        /** The picker shows the "Trending" category: a catalogue that has one. */
        @JvmStatic
        @BeforeClass
        fun trendingCatalogue() {
            stopServers()
            startServers(trending())
        }

        fun trending(): File = File.createTempFile("trending", ".json").apply {
            deleteOnExit()
            writeText(
                """{"categories": [{"id": "trending", "title": "Trending", "memeplates": [
                  {"id": "thumbs-up", "width": 320, "height": 120, "colour": "#3f7fbf"},
                  {"id": "facepalm", "width": 320, "height": 120, "colour": "#bf7f3f"},
                  {"id": "slow-clap", "width": 320, "height": 120, "colour": "#7fbf3f"},
                  {"id": "cat-stare", "width": 320, "height": 120, "colour": "#7f7f7f"}]}]}"""
            )
        }
    }

    @Test
    fun openingRefreshesTheMemeplatesGenerateAsksForAPickAndSkipOrBackGoesBack() {
        val faceId = saveFace()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val controller = open(scenario, SyriTecFeatureEntry.DEFAULT.createEntry(SyriTecInput(faceId)))
            waitFor(10_000) { "Choose 1 to 3 Memes" in scenario.texts() }
            assertEquals(SelectInitialMemesDirectionsRoute, route(controller))
            // The memeplates are fetched on open (the first time in full).
            waitFor(10_000) { trending() == 4 }
            assertEquals(4, trending())

            // None picked: a hint, and the picker stays.
            assertTrue(scenario.tap("Generate Memes"))
            waitFor(1_000) { "Select at Least 1 Meme" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Select at Least 1 Meme" in scenario.texts())
            assertEquals(SelectInitialMemesDirectionsRoute, route(controller))

            // Skip: an empty choice, so the new-face flow goes back (to welcome) without generating.
            assertTrue(scenario.tap("Skip"))
            waitFor(5_000) { route(controller) == MainViewModel.LANDING_ROUTE }
            assertEquals(MainViewModel.LANDING_ROUTE, route(controller))
            assertTrue(events.toString(), "Onboarding launch" in events && events.none { it.startsWith("Onboarding - Tap Generate memes") })

            // Back from the picker: the flow goes back too.
            scenario.onActivity { CameraDestination.show(ScreenDriver.navigator(it).navigationHandler(), SyriTecFeatureEntry.DEFAULT.createEntry(SyriTecInput(faceId))) }
            waitFor(10_000) { route(controller) == SelectInitialMemesDirectionsRoute && "Choose 1 to 3 Memes" in scenario.texts() }
            assertEquals(SelectInitialMemesDirectionsRoute, route(controller))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor(5_000) { route(controller) == MainViewModel.LANDING_ROUTE }
            assertEquals(MainViewModel.LANDING_ROUTE, route(controller))
        }
    }

    private fun trending() = onMain { appComponent(app).getCategorySource().observeCategories().first() }
        .firstOrNull { it.title == "Trending" }?.memeplates?.size

    private val SelectInitialMemesDirectionsRoute = SelectInitialMemesDirections.delegate.route
}
