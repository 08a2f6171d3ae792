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

/** Generation through the app against the stub face-swap server hands the first meme to Home, which opens its details. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemeGeneratorTest : GeneratorTestBase() {

    /**
     * One generation of three templates: a GIF memeplate of the content server, a still and an
     * MP4-typed template (pictures kept on the face-swap server). The first template's meme is
     * stored with a local copy of its media, handed to Home and shown in details; each template asked the service for
     * the output types of its kind.
     */
    @Test
    fun memesAreGeneratedStoredLocallyAndHomeOpensTheFirst() {
        val faceId = saveFace()
        // Two still pictures kept on the face-swap server (paths ending in .jpg).
        val stills = List(2) { uploadJpeg() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val input = MemeGeneratorInput(
                faceId,
                listOf(
                    template("thumbs-up", "image/gif"),
                    VelsaliaUriWithMime(Uri.parse(stills[0]), MimeTypes.toBase64Mime("image/jpeg"), "memeplates_still"),
                    VelsaliaUriWithMime(Uri.parse(stills[1]), MimeTypes.toBase64Mime("video/mp4"), "memeplates_movie"),
                ),
            )
            val controller = generate(scenario, input)
            waitFor(60_000) { "Save or Share" in scenario.texts() }
            assertTrue("${scenario.texts()} $events", "Save or Share" in scenario.texts())

            val json = controller.getBackStackEntry(HomeFeature.entry.route).arguments!!.getString(HomeFeature.entry.key)!!
            val memeId = Serializer.fromJson(HomeFeatureEntry.Input::class.java, json)!!.memeToOpen!!
            val meme = onMain { appComponent(app).getGetMemeById()(memeId).first() }!!
            assertEquals(faceId, meme.faceId)
            assertEquals("memeplates_thumbs-up", meme.remoteId)
            // The face-swap server's composed picture keeps the template's 240 x 240.
            assertEquals(240, meme.width)
            assertEquals(240, meme.height)
            // The media is a copy in app storage, not the server's URL.
            assertFalse(meme.uri.toString(), meme.uri.toString().startsWith("http"))
            assertTrue(meme.uri.toString(), app.contentResolver.openInputStream(meme.uri)!!.use { it.readBytes() }.isNotEmpty())
            assertEquals(events.toString(), 3, events.count { it.startsWith("Meme generated") })
            assertTrue(events.toString(), events.any { it.startsWith("Meme generated") && "velsalia_id=memeplates_thumbs-up" in it })
            // The face was uploaded once and its cloud URL kept for the face.
            assertTrue(onMain { appComponent(app).getRemoteFaceUriGetter()(faceId) }.toString().startsWith(faceSwap.origin))
        }
        val asked = faceSwap.requests.associate { body ->
            val request = Serializer.moshi.adapter(Map::class.java).fromJson(body)!!["input"] as Map<*, *>
            request["velsalia_url"] to (request["output"] as Map<*, *>)["types"]
        }
        // GIF: animated WebP only; animated (MP4): MP4 or WebP; still: JPEG.
        assertEquals(listOf("image/webp"), asked["${content.origin}/media/thumbs-up.gif"])
        assertEquals(listOf("image/jpeg"), asked[stills[0]])
        assertEquals(listOf("video/mp4", "image/webp"), asked[stills[1]])
    }
}
