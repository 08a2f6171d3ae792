/*
 * Launches MainActivity at the SyriTec entry for a saved face, taps four memeplates and "Generate
 * Memes", and checks what navigation handed the meme generator. The companion replaces the servers
 * with ones serving the trending catalogue before the tests. The test records the generator's
 * arguments through a destination listener and decodes their JSON with Serializer. It then checks
 * the face, the three picked memeplate ids, their URIs, the recent memeplates and the logged
 * event.
 */
package app.syritec

import android.os.Bundle
import androidx.test.core.app.ActivityScenario
import app.caltatra.ChooseMemesTest
import app.obderel.ui.GeneratorTestBase
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.memegenerator.api.MemeGeneratorInput
import com.garviria.syritec.api.SyriTecInput
import faceinit.SyriTecFeatureEntry
import kotlinx.coroutines.flow.first
import memegenerator.MemeGeneratorDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import serialization.Serializer
import util.appComponent
import velsalia.repository.onMain

/**
 * Memeplates picked in "Choose 1 to 3 Memes" (at most three) become recent and the
 * meme generator opens for the face with them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewFaceFlowTest : GeneratorTestBase() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun trendingCatalogue() {
            // The servers are stopped, then started again with the trending catalogue, so this
            // class's tests run against it.
            stopServers()
            startServers(ChooseMemesTest.trending())
        }
    }

    @Test
    fun aFourthPickIsIgnoredAndThePicksBecomeRecentAndOpenTheGenerator() {
        val faceId = saveFace()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val controller = open(scenario, SyriTecFeatureEntry.DEFAULT.createEntry(SyriTecInput(faceId)))
            // The generator's input as navigated to (generation itself goes on afterwards).
            var generatorInput: Bundle? = null
            // Keeps only the arguments of the first arrival at the generator route. The null check
            // stops later destination changes from overwriting them.
            controller.addOnDestinationChangedListener { _, destination, arguments ->
                if (destination.route == MemeGeneratorDirections.memeGenerator.route && generatorInput == null) generatorInput = arguments
            }
            // Four picks against a limit of three, so cat-stare, tapped last, must be left out.
            val picks = listOf("thumbs-up", "facepalm", "slow-clap", "cat-stare")
            waitFor(10_000) { picks.all { "memeplate-$it" in scenario.tags() } }
            // All four taps must succeed, and only the selection checked below drops the fourth.
            picks.forEach { assertTrue(scenario.tags().toString(), scenario.tap("memeplate-$it")) }

            assertTrue(scenario.tap("Generate Memes"))
            waitFor(10_000) { generatorInput != null }
            assertNotNull("the generator did not open", generatorInput)
            // The input sits in the arguments as a JSON string under the route's key.
            val json = generatorInput!!.getString(MemeGeneratorDirections.memeGenerator.key)!!
            val input = Serializer.fromJson(MemeGeneratorInput::class.java, json)!!
            assertEquals(faceId, input.faceId)
            val chosen = setOf("thumbs-up", "facepalm", "slow-clap")
            assertEquals(chosen, input.velsaliaUris.map { it.velsaliaId }.toSet())
            // Every chosen memeplate's URI must point at the content server.
            assertTrue(input.velsaliaUris.toString(), input.velsaliaUris.all { it.uri.toString().startsWith(content.origin) })
            assertEquals(chosen, onMain { appComponent(app).getGetRecentMemeplates()().first() }.map { it.id }.toSet())
            assertTrue(events.toString(), events.any { it.startsWith("Onboarding - Tap Generate memes") && "meme_count=3" in it })
        }
    }
}
