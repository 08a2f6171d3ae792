/*
 * Seeds a still meme for a newly selected face, opens My memes and long-taps the meme to bring up
 * the quick preview. It then tests the preview's Delete and Save. Delete goes through a
 * confirmation dialog and is checked against the meme store. Save is checked by its message and by
 * Robolectric's record of content resolver inserts. Each test seeds its own meme, so the two tests
 * do not depend on each other.
 */
package app.meme.actions

import android.provider.MediaStore
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.longTap
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import java.util.UUID
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.insertStillMeme
import velsalia.repository.loggedEvents
import velsalia.repository.onMain

/**
 * A long tap on a meme of My memes opens the quick preview; its delete, once confirmed, deletes the
 * meme, and its save writes the meme to the gallery and says so.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuickPreviewTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app: SkeletonApplication get() = ApplicationProvider.getApplicationContext()

    /** Stores a still meme of a new face and selects that face; returns the meme's id. */
    private fun seedMeme(): UUID = onMain {
        // A new random face id, so only this seeding's meme belongs to the face.
        val faceId = UUID.randomUUID()
        app.appComponent.getFirstOpenStore().setHasEverBeenOpened()
        // Selecting the face is what makes My memes list its meme.
        app.appComponent.getIdUpdater().setId(faceId)
        // Its result is the meme id, which onMain hands back as the return value of seedMeme.
        insertStillMeme(app, faceId)
    }

    /** Opens My memes and long-taps the meme: the quick preview shows with its three actions. */
    private fun openPreview(scenario: ActivityScenario<MainActivity>, memeId: UUID) {
        // My Memes showing means Home is up before the tab is tapped.
        waitFor(10_000) { "My Memes" in scenario.texts() }
        assertTrue(scenario.tap("My Memes"))
        waitFor(15_000) { "meme:$memeId" in scenario.tags() }
        // On failure the message lists the tags on screen.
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
            // The preview event must carry velsalia_id tpl_1, the template the seeded meme is
            // expected to have.
            assertTrue(events.toString(), events.any { it.startsWith("Home - quick preview by long tap") && "velsalia_id=tpl_1" in it })

            assertTrue(scenario.tap("Delete"))
            // The first Delete only opens the confirmation; the meme stays until Delete Meme is
            // tapped.
            waitFor(2_000) { "Delete Meme" in scenario.texts() }
            assertTrue(scenario.tap("Delete Meme"))
            // Once deletion is confirmed, the preview is expected to close.
            waitFor(5_000) { "quick-preview" !in scenario.tags() }
            assertTrue("quick-preview" !in scenario.tags())
            // After the row is deleted, getMemeById's flow emits null.
            assertEquals(null, onMain { app.appComponent.getGetMemeById().getMemeById(memeId).first() })
        }
    }

    @Test
    fun saveWritesTheMemeToTheGalleryAndSaysSo() {
        val memeId = seedMeme()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openPreview(scenario, memeId)
            assertTrue(scenario.tap("Save"))
            // Up to 20 s is allowed for the gallery write to finish and its message to show.
            waitFor(20_000) { "Success! Saved to your device" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Success! Saved to your device" in scenario.texts())
            assertTrue("quick-preview" !in scenario.tags())
            // single() fails if the save wrote no row or more than one.
            val row = shadowOf(app.contentResolver).insertStatements.single().contentValues
            // The row's MIME type matches the still JPEG meme.
            assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        }
    }
}
