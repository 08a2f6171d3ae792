package velsalia.repository

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import app.face2.DetectedFace
import app.meme.MemeEntity
import meme.store.MemeByIdFetcher
import android.os.Looper
import app.analytics3.AnalyticsTracker
import contentserver.ContentServer
import java.io.File
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import platform.ApiBaseUrl
import util.appComponent

/**
 * Starts the stub content server on [catalogue] and points the app's API origin at it; call it
 * before the application builds its graph (the memeplates API reads the origin when first used).
 */
fun startContentServer(catalogue: File): ContentServer {
    val server = ContentServer(catalogue)
    System.setProperty(ApiBaseUrl.PROPERTY, server.origin)
    return server
}

/**
 * Runs [block] on the main dispatcher, as the app's screens do, turning the main looper until it
 * ends (the test thread is the main thread, and the account component's dispatcher is Main).
 */
fun <T> onMain(block: suspend () -> T): T {
    @Suppress("OPT_IN_USAGE")
    val result = GlobalScope.async(Dispatchers.Main) { block() }
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return runBlocking { result.await() }
}

/** The analytics events the app logs from now on, as strings (its tracker's event flow). */
fun loggedEvents(app: Application): List<String> {
    val events = Collections.synchronizedList(mutableListOf<String>())
    CoroutineScope(Dispatchers.Unconfined).launch {
        (appComponent(app).eventTracker() as AnalyticsTracker).eventFlow.collect { events += it }
    }
    return events
}

/**
 * A saved face: a small PNG in app files, stored through the media component and one of the
 * meme-generation faces (as the camera keeps it).
 */
fun saveFace(app: Application): DetectedFace {
    val faceId = UUID.randomUUID()
    val file = File(app.filesDir, "$faceId.png")
    val bitmap = Bitmap.createBitmap(40, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(230, 180, 150)) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = Uri.fromFile(file)
    val face = DetectedFace(faceId, Rect(0, 0, 40, 48), emptyList(), uri, uri)
    onMain {
        appComponent(app).getFaceSaver().save(face)
        appComponent(app).getIdRepository().addId(faceId)
    }
    return face
}

/** Stores a still meme of [faceId] (a red 100x100 JPEG in app files) from memeplate [remoteId]; returns its id. */
suspend fun insertStillMeme(app: Application, faceId: UUID, remoteId: String = "tpl_1"): UUID {
    val memeId = UUID.randomUUID()
    val file = File(app.filesDir, "$memeId.jpg")
    file.outputStream().use { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    val uri = Uri.fromFile(file)
    (appComponent(app).getGetMemeById() as MemeByIdFetcher).database.memeDao.insertMeme(
        MemeEntity(memeId, faceId, uri, uri, null, 100, 100, 0, 0, remoteId, null, false, "image/jpeg", null, uri)
    )
    return memeId
}
