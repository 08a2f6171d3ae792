/*
 * Writes an 8×6 red PNG into a temporary folder and points the firebase.storage.root property at
 * that folder. It then checks by reflection that Glide's memory cache is a SizedCache of 50 MB.
 * Last, it loads a StorageReference to that path back as a bitmap, on a worker thread, while the
 * test thread idles the main looper.
 */
package com.garviria.aimeme

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cache.SizedCache
import com.bumptech.glide.Glide
import com.google.firebase.storage.StorageReference
import java.io.File
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Glide, set up by the app's module, loads a Firebase Storage reference into a 50 MB memory cache. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlideModuleTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aStorageReferenceLoadsAsABitmap() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        File(folder.root, "memes").mkdirs()
        File(folder.root, "memes/red.png").outputStream().use {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The property is set before any load, so the reference path "/memes/red.png" names the
        // file written just above.
        System.setProperty("firebase.storage.root", folder.root.path)

        val glide = Glide.get(app)
        // Glide keeps its memory cache in a private field, so reflection reads it here.
        val memoryCache = glide.javaClass.getDeclaredField("memoryCache").run { isAccessible = true; get(glide) }
        assertTrue(memoryCache is SizedCache)
        assertEquals(50L * 1024 * 1024, (memoryCache as SizedCache).maxSize)

        // Glide's blocking get may not run on the main thread, and delivers through the main looper.
        val load = Executors.newSingleThreadExecutor().submit<Bitmap> {
            Glide.with(app).asBitmap().load(StorageReference("/memes/red.png")).submit().get()
        }
        // The loop ends when the load is done or after ten seconds of real time, whichever comes
        // first.
        val deadline = System.currentTimeMillis() + 10_000
        while (!load.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Future.get rethrows any failure from the load, and it blocks if the deadline passed
        // before the load was done.
        val bitmap = load.get()
        assertEquals(8, bitmap.width)
        // Pixel (3,3) lies inside the 8×6 image, so a red value there shows that the decoded
        // content came through, not only the size.
        assertEquals(Color.RED, bitmap.getPixel(3, 3))
    }
}
