/*
 * Saves two faces and gives only the second one a meme, then drives the face row on My memes. A
 * tap selects the second face, and a long tap followed by Delete Face removes it with its meme and
 * moves the selection to the first face. The selection is read back by casting the IdUpdater to
 * GetSelectedFaceId, and the meme is checked through GetMemeById. Last, it taps Add face and
 * accepts either a completed navigation or an error that names the camera route.
 */
package app.norvatec

import android.graphics.Rect
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.cyvinex.GetSelectedFaceId
import app.face2.DetectedFace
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.loggedEvents
import velsalia.repository.onMain

/** The face row; a tap selects a face, a long tap and "Delete Face" delete it with its memes and select the next face. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FaceRowTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<SkeletonApplication>()

    /**
     * Saves a face with a new random id, a 10x10 box, an empty list and one PNG URI for both image
     * fields, then adds the id to the stored ids; returns that id.
     */
    private fun saveFace(): UUID {
        val id = UUID.randomUUID()
        val uri = Uri.fromFile(File(app.filesDir, "$id.png"))
        onMain {
            app.appComponent.getFaceSaver().save(DetectedFace(id, Rect(0, 0, 10, 10), emptyList(), uri, uri))
            app.appComponent.getIdRepository().addId(id)
        }
        return id
    }

    /**
     * The same component both sets and reads the selection: calling it gives a flow, and first()
     * takes the id selected now.
     */
    private fun selectedFaceId() = onMain { (app.appComponent.getIdUpdater() as GetSelectedFaceId)().first() }
    @Test
    fun selectingAndDeletingAFaceSelectsTheNextOne() {
        // Marked as opened before any face is saved or the activity starts.
        onMain { app.appComponent.getFirstOpenStore().setHasEverBeenOpened() }
        val first = saveFace()
        val second = saveFace()
        val memeId = UUID.randomUUID()
        val file = Uri.fromFile(File(app.filesDir, "$memeId.jpg"))
        onMain {
            (app.appComponent.getGetMemeById() as MemeByIdFetcher).database.memeDao.insertMeme(
                MemeEntity(memeId, second, file, file, null, 100, 100, 0, 0, "tpl_1", null, false, "image/jpeg", null, file)
            )
        }
        val events = loggedEvents(app)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "My Memes" in scenario.texts() }
            assertTrue(scenario.tap("My Memes"))
            // The second face's tag showing means the row has loaded both saved faces.
            waitFor(15_000) { "face:$second" in scenario.tags() }
            // ids and faces feed only the failure message, to tell whether the first face is
            // missing from storage or only from the row.
            val ids = onMain { app.appComponent.getMemeGenerationFaceIds().getIdSetFlow().first() }
            val faces = onMain { app.appComponent.getGetSelectedFacesById()(ids.map(UUID::fromString)).first().map { it.id } }
            assertTrue("${scenario.tags()} ids=$ids faces=$faces", "face:$first" in scenario.tags())

            // A tap selects the face: it is stored, and its memes show.
            assertTrue(scenario.tap("face:$second"))
            // The meme shows only once the second face's selection has taken effect.
            waitFor(5_000) { "meme:$memeId" in scenario.tags() }
            // The selection is stored, not just highlighted.
            assertEquals(second, selectedFaceId())

            // A long tap offers the delete; deleting selects the face that is left.
            assertTrue(scenario.longTap("face:$second"))
            waitFor(5_000) { "Delete Face" in scenario.texts() }
            assertTrue(scenario.tap("Delete Face"))
            // Up to 10 s is allowed, since the delete also removes the face's memes.
            waitFor(10_000) { "face:$second" !in scenario.tags() }
            assertTrue(scenario.tags().toString(), "face:$second" !in scenario.tags() && "face:$first" in scenario.tags())
            // The first face is the only one left, so it becomes the selection.
            assertEquals(first, selectedFaceId())
            // The deleted face's meme is gone as well, so the lookup emits null.
            val memesLeft = onMain { app.appComponent.getGetMemeById().getMemeById(memeId).first() }
            assertEquals(null, memesLeft)

            // "+" logs the tap and opens the camera feature (its graph is another feature's: when it
            // is absent, the navigation error names the camera route).
            val add = runCatching { scenario.tap("Add face") }.exceptionOrNull()?.message ?: "navigated"
            assertTrue(events.toString(), "Home - tap plus to add face" in events)
            // Either outcome passes, provided the tap itself was logged above.
            assertTrue(add, add == "navigated" || "camera" in add)
        }
    }
}
