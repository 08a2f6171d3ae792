package app.meme.actions

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.meme.MemeEntity
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.longTap
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.first
import meme.store.MemeByIdFetcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.loggedEvents
import velsalia.repository.onMain

/**
 * D7: a long tap on a meme of My memes opens the quick preview; its delete, once confirmed, deletes the
 * meme, and its save writes the meme to the gallery and says so.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuickPreviewTest {

    private val app: SkeletonApplication get() = ApplicationProvider.getApplicationContext()

    /** Stores a still meme (a red JPEG) of a new face and selects that face; returns the meme's id. */
    private fun seedMeme(): UUID {
        val faceId = UUID.randomUUID()
        val memeId = UUID.randomUUID()
        val jpeg = File(app.filesDir, "$memeId.jpg")
        jpeg.outputStream().use { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val file = Uri.fromFile(jpeg)
        onMain {
            val c = app.appComponent
            c.getFirstOpenStore().setHasEverBeenOpened()
            c.getIdUpdater().setId(faceId)
            (c.getGetMemeById() as MemeByIdFetcher).database.memeDao.insertMeme(
                MemeEntity(memeId, faceId, file, file, null, 100, 100, 0, 0, "tpl_1", null, false, "image/jpeg", null, file)
            )
        }
        return memeId
    }

    /** Opens My memes and long-taps the meme: the quick preview shows with its three actions. */
    private fun openPreview(scenario: ActivityScenario<MainActivity>, memeId: UUID) {
        waitFor(10_000) { "My Memes" in scenario.texts() }
        assertTrue(scenario.tap("My Memes"))
        waitFor(15_000) { "meme:$memeId" in scenario.tags() }
        assertTrue(scenario.tags().toString(), scenario.longTap("meme:$memeId"))
        waitFor(5_000) { "quick-preview" in scenario.tags() }
        assertTrue(scenario.texts().toString(), scenario.texts().containsAll(listOf("Share", "Save", "Delete")))
    }

    @Test
    fun aLongTapPreviewsTheMemeAndAConfirmedDeleteRemovesIt() {
        val memeId = seedMeme()
        val events = loggedEvents(app)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openPreview(scenario, memeId)
            assertTrue(events.toString(), events.any { it.startsWith("Home - quick preview by long tap") && "velsalia_id=tpl_1" in it })

            assertTrue(scenario.tap("Delete"))
            waitFor(2_000) { "Delete Meme" in scenario.texts() }
            assertTrue(scenario.tap("Delete Meme"))
            waitFor(5_000) { "quick-preview" !in scenario.tags() }
            assertTrue("quick-preview" !in scenario.tags())
            assertEquals(null, onMain { app.appComponent.getGetMemeById().getMemeById(memeId).first() })
        }
    }

    @Test
    fun saveWritesTheMemeToTheGalleryAndSaysSo() {
        val memeId = seedMeme()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openPreview(scenario, memeId)
            assertTrue(scenario.tap("Save"))
            waitFor(20_000) { "Success! Saved to your device" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Success! Saved to your device" in scenario.texts())
            assertTrue("quick-preview" !in scenario.tags())
            val row = shadowOf(app.contentResolver).insertStatements.single().contentValues
            assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        }
    }
}
