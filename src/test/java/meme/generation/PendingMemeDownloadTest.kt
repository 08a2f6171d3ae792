/*
 * Checks the deferred download of a meme whose media is still remote. A red 120x90 JPEG is
 * uploaded over OkHttp to a local FaceSwapServer. A row whose uris all point at the returned URL,
 * with width and height -1, is inserted through the meme DAO, and the download component's
 * saveMeme then runs on the main dispatcher. The re-read row must hold a non-http uri whose bytes
 * open as a JPEG.
 */
package meme.generation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.meme.MemeEntity
import faceswapserver.FaceSwapServer
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import meme.store.MemeByIdFetcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import serialization.Serializer
import util.appComponent
import velsalia.repository.onMain

/** A meme whose media is still remote (width -1, download pending) is copied into app storage later. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PendingMemeDownloadTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, closed in stop.
     */
    private val server = FaceSwapServer()
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = server.close()

    @Test
    fun aPendingStillMemeIsSavedAsALocalJpegAndItsRowPointsAtIt() {
        val remote = Uri.parse(upload())
        val memeId = UUID.randomUUID()
        val component = appComponent(app)
        // The use case is cast to MemeByIdFetcher only to reach its database for the insert; reads
        // then go through the use case itself.
        onMain {
            (component.getGetMemeById() as MemeByIdFetcher).database.memeDao.insertMeme(
                MemeEntity(memeId, UUID.randomUUID(), remote, remote, null, -1, -1, 0, 0, "tpl_1", remote.toString(), false, "image/jpeg", null, remote)
            )
        }
        val pending = onMain { component.getGetMemeById()(memeId).first() }!!
        // The -1 width read back here is the pending state saveMeme is expected to resolve.
        assertEquals(-1, pending.width)

        onMain { component.getDownloadMeme().saveMeme(pending) }

        val saved = onMain { component.getGetMemeById()(memeId).first() }!!
        // Checking the prefix "http" also rules out https, so the uri no longer points at the
        // server.
        assertTrue(saved.uri.toString(), !saved.uri.toString().startsWith("http"))
        val bytes = app.contentResolver.openInputStream(saved.uri)!!.use { it.readBytes() }
        // A JPEG starts with FF D8.
        assertEquals(0xFF, bytes[0].toInt() and 0xFF)
        assertEquals(0xD8, bytes[1].toInt() and 0xFF)
    }

    /** A 120 x 90 JPEG kept on the stub server; its URL. */
    private fun upload(): String = runBlocking(Dispatchers.IO) {
        val bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "meme.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
            .build()
        val reply = OkHttpClient().newCall(Request.Builder().url("${server.origin}/upload").post(body).build()).execute()
        // The reply is read as a generic Map and gcp_url is the media URL. A missing body or key
        // fails the test with an exception.
        Serializer.moshi.adapter(Map::class.java).fromJson(reply.body!!.string())!!["gcp_url"] as String
    }
}
