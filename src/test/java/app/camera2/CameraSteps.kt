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
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.core.content.FileProvider
import org.robolectric.util.ReflectionHelpers
import app.camera.CameraFeature
import app.camera.ResultKey
import app.navigation2.MessageChannelSender
import app.navigation2.NoInput
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.navigator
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

/** The camera tests' steps: photos for the face-detection stand-in, opening the camera, the pick, the result. */
object CameraSteps {
    fun app(): Application = ApplicationProvider.getApplicationContext()

    /** A white photo with one dark oval per face. */
    fun photo(faces: Int): Uri {
        val bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { color = Color.rgb(90, 60, 40) }
        val step = 600f / faces
        repeat(faces) { i -> canvas.drawOval(RectF(i * step + step * 0.25f, 120f, i * step + step * 0.75f, 300f), paint) }
        val file = File(app().cacheDir, "photo-$faces.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Opens the camera (unless it is open) as Home's "+" does, taps "+" (gallery) and hands [photo] in as the pick. */
    fun pickOnCamera(scenario: ActivityScenario<MainActivity>, photo: Uri, open: Boolean = true): AppNavigator {
        lateinit var navigator: AppNavigator
        // FileProvider keeps the first test's data folder in a static cache; each test has its own.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // The camera opens over Home (the tests mark the app as opened before), as Home's "+" opens it.
        if (open) waitFor(10_000) { "My Memes" in scenario.texts() }
        scenario.onActivity {
            navigator = navigator(it)
            if (open) navigator.navigationHandler().navigate(CameraFeature.entry.route(NoInput))
        }
        waitFor(10_000) { "Look directly into the camera" in scenario.texts() }
        assertTrue(scenario.tap("gallery"))
        waitFor(1_000) { false }
        scenario.onActivity {
            // The camera-permission request, where the camera is not allowed yet, comes first (left unanswered).
            var request = shadowOf(it).nextStartedActivityForResult
            while (request.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(photo))
        }
        return navigator
    }

    /** The camera's result where its opener reads it (Home may have gone on from there already). */
    fun cameraOutput(navigator: AppNavigator): CameraFeatureEntry.Output? {
        val result = navigator.navController.currentBackStack.value.asReversed()
            .firstNotNullOfOrNull { it.savedStateHandle.get<Pair<UUID, String>>(ResultKey(0).keyName) } ?: return null
        return Serializer.moshi.adapter(CameraFeatureEntry.Output::class.java).fromJson(result.second)
    }
}
