/*
 * Stores and selects one face, then inserts one meme row for it directly through the meme DAO. The
 * DAO is reached by casting the GetMemeById component to MemeByIdFetcher. The test then opens My
 * memes, taps the meme, checks the tap and details events, deletes the meme in details, and waits
 * for Home's confirmation text.
 */
package app.meme.home

import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.meme.MemeEntity
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import java.io.File
import java.util.UUID
import meme.store.MemeByIdFetcher
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.loggedEvents
import velsalia.repository.onMain

/**
 * My memes shows the selected face's memes; a tap opens details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyMemesTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<SkeletonApplication>()

    @Test
    fun theSelectedFacesMemesShowATapOpensDetailsAndADeleteThereIsReported() {
        val faceId = UUID.randomUUID()
        val memeId = UUID.randomUUID()
        // One URI, named after the meme id, used for every URI field of the row.
        val file = Uri.fromFile(File(app.filesDir, "$memeId.jpg"))
        onMain {
            val c = app.appComponent
            c.getFirstOpenStore().setHasEverBeenOpened()
            // setId selects the face, and addId adds it to the stored face ids.
            c.getIdUpdater().setId(faceId)
            // The row inserted next belongs to faceId, uses template tpl_1 and has the type
            // image/jpeg.
            c.getIdRepository().addId(faceId)
            (c.getGetMemeById() as MemeByIdFetcher).database.memeDao.insertMeme(
                MemeEntity(memeId, faceId, file, file, null, 100, 100, 0, 0, "tpl_1", null, false, "image/jpeg", null, file)
            )
        }
        // Taken before launch, so the events logged while the screen opens are caught.
        val events = loggedEvents(app)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "My Memes" in scenario.texts() }
            assertTrue(scenario.tap("My Memes"))
            waitFor(5_000) { "meme:$memeId" in scenario.tags() }
            assertTrue(scenario.tags().toString(), scenario.tap("meme:$memeId"))
            waitFor(5_000) { events.any { it.startsWith("Show Meme details page") } }
            // screen=user_memes shows that the tap came from My memes rather than the feed.
            assertTrue(events.toString(), events.any { it.startsWith("Tap a velsalia") && "screen=user_memes" in it })
            assertTrue(events.toString(), events.any { it.startsWith("Show Meme details page") })
            // Deleting it in details (confirmed in the dialog) hands "deleted" back; Home says so.
            waitFor(5_000) { "Delete" in scenario.texts() }
            assertTrue(scenario.texts().toString(), scenario.tap("Delete"))
            // The dialog's confirming button is the upper-case DELETE, separate from the Delete
            // that opened it.
            waitFor(5_000) { "DELETE" in scenario.texts() }
            assertTrue(scenario.texts().toString(), scenario.tap("DELETE"))
            // Up to 10 s is allowed for the delete, the return to Home and Home's message.
            waitFor(10_000) { "Meme deleted successfully" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Meme deleted successfully" in scenario.texts())
        }
    }
}
