package velsalia.repository

import android.os.Looper
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import platform.ApiBaseUrl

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
