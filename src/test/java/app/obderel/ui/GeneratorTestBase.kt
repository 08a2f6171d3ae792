package app.obderel.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.navigation.NavHostController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics3.AnalyticsTracker
import app.camera.CameraDestination
import memegenerator.MemeGeneratorDirections
import app.meme.util.MimeTypes
import app.navigation2.NavCommand
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.memegenerator.api.MemeGeneratorInput
import com.garviria.memegenerator.api.VelsaliaUriWithMime
import contentserver.ContentServer
import faceswapserver.FaceSwapServer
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
import velsalia.repository.saveFace

/**
 * Shared by the generator's tests: the meme generator opened as face fusion opens it (the activity's navigator, the
 * generator's route with a MemeGeneratorInput) for a saved face and templates of the stub content
 * server, against the stub face-swap server in front of it (the app's API origin, as the stand-ins' chain has it).
 */
abstract class GeneratorTestBase {

    companion object {
        lateinit var content: ContentServer
        lateinit var faceSwap: FaceSwapServer

        @JvmStatic
        @BeforeClass
        fun startServers() = startServers(File("stubs/contentserver/catalogue.json"))

        /** The face-swap server in front of a content server on [catalogue]: the app's one API origin. */
        fun startServers(catalogue: File) {
            content = ContentServer(catalogue)
            faceSwap = FaceSwapServer(upstream = content.origin)
            System.setProperty(ApiBaseUrl.PROPERTY, faceSwap.origin)
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            content.close()
            faceSwap.close()
        }
    }

    protected val app: Application get() = ApplicationProvider.getApplicationContext()
    protected val events = mutableListOf<String>()
    /** A saved face, one of the meme-generation faces (see velsalia.repository.saveFace). */
    protected fun saveFace(): UUID = saveFace(app).faceId

    protected fun template(id: String, mime: String?) =
        VelsaliaUriWithMime(Uri.parse("${content.origin}/media/$id.gif"), mime?.let { MimeTypes.toBase64Mime(it) }, "memeplates_$id")

    /** Launches the app (welcome) and opens the generator. */
    protected fun generate(scenario: ActivityScenario<MainActivity>, input: MemeGeneratorInput): NavHostController =
        open(scenario, MemeGeneratorDirections.memeGenerator.createEntry(input))

    /** Launches the app (welcome) and opens [entry] (none: stays on welcome). */
    protected fun open(scenario: ActivityScenario<MainActivity>, entry: NavCommand?): NavHostController {
        scope().launch { (appComponent(app).eventTracker() as AnalyticsTracker).eventFlow.collect { events += it } }
        waitFor(10_000) { "Browse Memes" in scenario.texts() }
        lateinit var navigator: AppNavigator
        scenario.onActivity { activity ->
            navigator = ScreenDriver.navigator(activity)
            if (entry != null) CameraDestination.show(navigator.navigationHandler(), entry)
        }
        return navigator.navController
    }

    protected fun scope() = CoroutineScope(Dispatchers.Main)

    /** The route of the destination shown now (the test thread is the main thread). */
    protected fun route(controller: NavHostController): String? = controller.currentBackStackEntry?.destination?.route

    /** Uploads a small JPEG to the face-swap server's storage and gives its URL. */
    protected fun uploadJpeg(): String = runBlocking(Dispatchers.IO) {
        val bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(60, 120, 200)) }
        val bytes = java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "still.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
            .build()
        val reply = OkHttpClient().newCall(Request.Builder().url("${faceSwap.origin}/upload").post(body).build()).execute()
        val json = reply.body!!.string()
        Serializer.moshi.adapter(Map::class.java).fromJson(json)!!["gcp_url"] as String
    }
}
