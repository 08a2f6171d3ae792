/*
 * Runs the generator with one template whose GIF URL names a memeplate the content server does not
 * have, then checks the failure three ways: the snackbar text is on screen, the navigator did not
 * move to Home, and no "Meme generated" analytics event was recorded. The servers come from the
 * base class's per-class setup. The events list is filled by the collector that the base class's
 * open launches before it waits for the welcome screen.
 */
package app.obderel.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics3.AnalyticsTracker
import app.camera.CameraDestination
import app.face2.DetectedFace
import app.memegenerator.MemeGeneratorHolder
import app.meme.util.MimeTypes
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.home.api.HomeFeatureEntry
import com.garviria.memegenerator.api.MemeGeneratorInput
import com.garviria.memegenerator.api.VelsaliaUriWithMime
import contentserver.ContentServer
import faceswapserver.FaceSwapServer
import home.HomeFeature
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nav.AppNavigator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import platform.ApiBaseUrl
import serialization.Serializer
import util.appComponent
import velsalia.repository.onMain
import velsalia.repository.startContentServer

/** The generator's error path: a failed face-swap call reaches the user as the snackbar message; nothing is stored. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemeGeneratorFailureTest : GeneratorTestBase() {

    @Test
    fun aServerFailureReachesTheUserAsTheSnackbarMessage() {
        // The face is saved before the activity starts, and the input refers to it only by id.
        val faceId = saveFace()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The content server has no such memeplate, so the face-swap server can't read it (422).
            val controller = generate(scenario, MemeGeneratorInput(faceId, listOf(template("no-such-memeplate", "image/gif"))))
            val oops = "Oops! Something went wrong. Please try again"
            waitFor(30_000) { oops in scenario.texts() }
            // This repeats the wait's condition so that a failure prints the screen's texts,
            // because the result of waitFor is not used.
            assertTrue(scenario.texts().toString(), oops in scenario.texts())
            // A successful run hands the first meme to Home, as MemeGeneratorTest checks. So a
            // current route other than Home's shows the generator did not finish.
            assertNotEquals(HomeFeature.entry.route, route(controller))
            // A "Meme generated" entry would mean a template was counted as done despite the
            // failed call.
            assertFalse(events.toString(), events.any { it.startsWith("Meme generated") })
        }
    }
}
