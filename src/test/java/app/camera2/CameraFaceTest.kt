package app.camera2

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.camera.CameraFeature
import app.camera.ResultKey
import app.navigation2.MessageChannelSender
import app.navigation2.NoInput
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.camera.api.CameraFeatureEntry
import kotlinx.coroutines.flow.first
import nav.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import serialization.Serializer
import util.appComponent
import velsalia.repository.onMain
import java.io.File
import java.util.UUID

import app.camera2.CameraSteps.app
import app.camera2.CameraSteps.photo
import app.camera2.CameraSteps.pickOnCamera
import app.camera2.CameraSteps.cameraOutput
import app.cyvinex.GetSelectedFaceId
import app.welcome.DecodingMediaImages
import com.garviria.aimeme.ScreenDriver.navigator

/**
 * Through MainActivity: the camera opened over Home with the activity's navigator as Home's
 * "+" opens it, a photo handed in as the gallery pick's result (the host's part), faces from the
 * face-detection stand-in (a face is a dark region on the white photo).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [DecodingMediaImages::class])
class CameraFaceTest {

    /** The tests start at Home, the camera's opener. */
    @Before
    fun startAtHome() {
        onMain { appComponent(app()).getFirstOpenStore().setHasEverBeenOpened() }
    }

    @Test
    fun aPhotoWithoutFacesSaysNoFaceFound() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            pickOnCamera(scenario, photo(0))
            // The app's snackbar host shows the message.
            waitFor(20_000) { "No face found" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "No face found" in scenario.texts())
            // The camera stays open for another photo.
            assertTrue(scenario.texts().toString(), "Look directly into the camera" in scenario.texts())
        }
    }

    @Test
    fun aPhotoWithOneFaceSavesItSelectsItAndReturnsIt() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val navigator = pickOnCamera(scenario, photo(1))
            waitFor(20_000) { cameraOutput(navigator) != null }
            val output = cameraOutput(navigator)
            assertTrue(scenario.texts().toString(), output != null)
            val faceId = output!!.faceId
            val saved = onMain { appComponent(app()).getGetBrasaRia()().first() }
            assertTrue(saved.toString(), faceId in saved.map { it.faceId })
            assertTrue(faceId.toString() in onMain { appComponent(app()).getIdSetReader().readIdSet() })
            assertEquals(faceId, onMain { (appComponent(app()).getIdUpdater() as GetSelectedFaceId)().first() })
            // Home goes on with the face into the new-face flow (its memes picker), which stays up.
            waitFor(10_000) { "Choose 1 to 3 Memes" in scenario.texts() }
            waitFor(2_000) { false }
            assertTrue(scenario.texts().toString(), "Choose 1 to 3 Memes" in scenario.texts())
        }
    }

    @Test
    fun aPhotoWithSeveralFacesLetsTheUserChooseOne() {
        // The user allows the camera: the screen starts CameraX, which finds no camera here.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val navigator = pickOnCamera(scenario, photo(3))
            waitFor(20_000) { "Choose One Face" in scenario.texts() && scenario.tags().count { it.startsWith("face-") } == 2 }
            assertTrue(scenario.texts().toString(), "Choose One Face" in scenario.texts())
            // All three faces are saved; the first is selected, the others offered.
            val offered = scenario.tags().filter { it.startsWith("face-") }
            assertTrue(scenario.tags().toString(), "selected" in scenario.tags() && offered.size == 2)
            val saved = onMain { appComponent(app()).getGetBrasaRia()().first() }.map { it.faceId.toString() }
            assertTrue(saved.toString(), saved.size >= 3 && saved.containsAll(offered.map { it.removePrefix("face-") }))
            val chosen = offered.last()
            assertTrue(scenario.tap(chosen))
            waitFor(5_000) { chosen !in scenario.tags() }
            assertTrue(scenario.tap("Confirm"))
            waitFor(20_000) { cameraOutput(navigator) != null }
            val output = cameraOutput(navigator)
            assertEquals(scenario.texts().toString(), chosen.removePrefix("face-"), output?.faceId.toString())
            assertTrue(output!!.faceId.toString() in onMain { appComponent(app()).getIdSetReader().readIdSet() })
            assertEquals(output.faceId, onMain { (appComponent(app()).getIdUpdater() as GetSelectedFaceId)().first() })
        }
    }
}
