package app.camera2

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
import org.junit.BeforeClass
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

import app.camera2.CameraSteps.cameraOutput
import app.camera2.CameraSteps.photo
import app.camera2.CameraSteps.pickOnCamera

/** J2 through MainActivity: a photo with several faces opens "Choose One Face"; Confirm returns the selected face. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FaceChooserTest {

    companion object {
        /** The start's remote-config fetch fails on a background thread here; it must not end the JVM. */
        @JvmStatic
        @BeforeClass
        fun keepTheJvmOnBackgroundFailures() {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught on ${thread.name}: $e") }
        }
    }
    @Test
    fun severalFacesOpenChooseOneFaceAndConfirmReturnsTheSelectedFace() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val navigator = pickOnCamera(scenario, photo(2))
            waitFor(20_000) { "Choose One Face" in scenario.texts() && scenario.tags().count { it.startsWith("face-") } == 1 }
            assertTrue(scenario.texts().toString(), "Choose One Face" in scenario.texts())
            // The first face starts selected; choose the other one.
            val other = scenario.tags().first { it.startsWith("face-") }
            assertTrue(scenario.tap(other))
            waitFor(1_000) { other !in scenario.tags() }
            assertTrue(scenario.tap("Confirm"))
            waitFor(20_000) { cameraOutput(navigator) != null }
            assertEquals(UUID.fromString(other.removePrefix("face-")), cameraOutput(navigator)?.faceId)
        }
    }
}
