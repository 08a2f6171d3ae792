package app.meme.actions

import android.net.Uri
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velsalia.repository.loggedEvents
import velsalia.repository.onMain

/** D7: a long tap on a meme of My memes opens the quick preview; its delete, once confirmed, deletes the meme. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuickPreviewTest {

    @Test
    fun aLongTapPreviewsTheMemeAndAConfirmedDeleteRemovesIt() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        val faceId = UUID.randomUUID()
        val memeId = UUID.randomUUID()
        val file = Uri.fromFile(File(app.filesDir, "$memeId.jpg"))
        onMain {
            val c = app.appComponent
            c.getFirstOpenStore().setHasEverBeenOpened()
            c.getIdUpdater().setId(faceId)
            (c.getGetMemeById() as MemeByIdFetcher).database.memeDao.insertMeme(
                MemeEntity(memeId, faceId, file, file, null, 100, 100, 0, 0, "tpl_1", null, false, "image/jpeg", null, file)
            )
        }
        val events = loggedEvents(app)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "My Memes" in scenario.texts() }
            assertTrue(scenario.tap("My Memes"))
            waitFor(15_000) { "meme:$memeId" in scenario.tags() }
            val selected = onMain { (app.appComponent.getIdUpdater() as app.cyvinex.GetSelectedFaceId)().first() }
            val memes = onMain { app.appComponent.getObserveMemesByFaceId()(faceId).first().map { it.id } }
            assertTrue("${scenario.tags()} selected=$selected face=$faceId memes=$memes", scenario.longTap("meme:$memeId"))
            waitFor(5_000) { "quick-preview" in scenario.tags() }
            assertTrue(events.toString(), events.any { it.startsWith("Home - quick preview by long tap") && "velsalia_id=tpl_1" in it })
            assertTrue(scenario.texts().toString(), scenario.texts().containsAll(listOf("Share", "Save", "Delete")))

            assertTrue(scenario.tap("Delete"))
            waitFor(2_000) { "Delete Meme" in scenario.texts() }
            assertTrue(scenario.tap("Delete Meme"))
            waitFor(5_000) { "quick-preview" !in scenario.tags() }
            assertTrue("quick-preview" !in scenario.tags())
            assertEquals(null, onMain { app.appComponent.getGetMemeById().getMemeById(memeId).first() })
        }
    }
}
