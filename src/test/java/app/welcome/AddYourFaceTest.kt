package app.welcome

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ActivityScenario
import app.obderel.ui.GeneratorTestBase
import com.garviria.aimeme.MainActivity
import faceinit.SyriTecFeatureEntry
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import util.appComponent
import velsalia.repository.onMain

/**
 * "Add your face" asks for the camera permission (a refusal is logged), takes a selfie with the system camera
 * into the app's content uri, saves the face found in it and opens the new-face flow with its id, whose
 * memes then show in details (the face is one of the meme-generation faces).
 * The camera app is the host's part: the test writes the picture into the uri and hands the result in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [DecodingMediaImages::class])
class AddYourFaceTest : GeneratorTestBase() {

    @Test
    fun aRefusalIsLoggedThenASelfieWithAFaceIsSavedAndItsNewFaceFlowMemesShowInDetails() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val controller = open(scenario, null)

            // A refused prompt is logged, and no camera is started.
            assertTrue(scenario.tap("Add your face"))
            waitFor(5_000) { permissionRequest(scenario) != null }
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            }
            waitFor(5_000) { "Welcome - camera permission: {permission_granted=false}" in events }
            assertEquals(null, started(scenario, MediaStore.ACTION_IMAGE_CAPTURE))
            assertTrue("Browse Memes" in scenario.texts())

            // Once the permission is held, the camera starts at once.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            assertTrue(scenario.tap("Add your face"))

            // The system camera is asked to write into a content uri of the app's FileProvider.
            var camera: Intent? = null
            waitFor(5_000) { camera = started(scenario, MediaStore.ACTION_IMAGE_CAPTURE); camera != null }
            assertTrue(events.toString(), camera != null)
            @Suppress("DEPRECATION")
            val output = camera!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("com.garviria.aimeme.provider", output.authority)
            app.contentResolver.openOutputStream(output)!!.use { selfie().compress(Bitmap.CompressFormat.JPEG, 95, it) }
            scenario.onActivity { shadowOf(it).receiveResult(camera, Activity.RESULT_OK, Intent()) }

            waitFor(10_000) { route(controller)?.startsWith("syritec") == true || "Choose 1 to 3 Memes" in scenario.texts() }
            val saved = onMain { appComponent(app).getGetBrasaRia()().first() }
            assertEquals("$saved $events", 1, saved.size)
            assertEquals(output, saved.single().imageUri)
            val syriTec = controller.getBackStackEntry(SyriTecFeatureEntry.DEFAULT.route)
            assertTrue(syriTec.arguments.toString(), saved.single().faceId.toString() in syriTec.arguments.toString())
            assertTrue(events.toString(), "Welcome - Tap Add your face" in events)
            assertTrue(events.toString(), "Photo picked: {from=camera, source=welcome}" in events)

            waitFor(10_000) { "memeplate-hero-shot" in scenario.tags() }
            assertTrue(scenario.tap("memeplate-hero-shot"))
            assertTrue(scenario.tap("Generate Memes"))
            waitFor(60_000) { "Save or Share" in scenario.texts() }
            assertTrue("${scenario.texts()} $events", "Save or Share" in scenario.texts())
        }
    }

    /** Takes the activities started for a result off the record, giving the last with [action]. */
    private fun started(scenario: ActivityScenario<MainActivity>, action: String): Intent? {
        var found: Intent? = null
        scenario.onActivity { activity ->
            while (true) {
                val next = shadowOf(activity).nextStartedActivityForResult ?: break
                if (next.intent.action == action) found = next.intent
            }
        }
        return found
    }

    private fun permissionRequest(scenario: ActivityScenario<MainActivity>): Any? {
        var request: Any? = null
        scenario.onActivity { request = shadowOf(it).lastRequestedPermission }
        return request
    }
}

/** A selfie as the stand-in detector sees a face: a skin-coloured oval on a plain background. */
internal fun selfie(): Bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888).apply {
    eraseColor(Color.rgb(40, 90, 160))
    Canvas(this).drawOval(70f, 80f, 170f, 220f, Paint().apply { color = Color.rgb(230, 180, 150) })
}
