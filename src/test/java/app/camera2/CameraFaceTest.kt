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

import app.camera2.CameraSteps.app
import app.camera2.CameraSteps.photo
import app.camera2.CameraSteps.pickOnCamera

/**
 * J1 through MainActivity: the camera opened with the activity's navigator as Home's "+" opens it,
 * a photo handed in as the gallery pick's result (the host's part), faces from the face-detection
 * stand-in (a face is a dark region on the white photo).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CameraFaceTest {

    companion object {
        /** The start's remote-config fetch fails on a background thread here; it must not end the JVM. */
        @JvmStatic
        @BeforeClass
        fun keepTheJvmOnBackgroundFailures() {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught on ${thread.name}: $e") }
        }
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
}
