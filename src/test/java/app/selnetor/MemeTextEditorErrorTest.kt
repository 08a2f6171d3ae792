/*
 * Stores a meme whose image URI points at a file that was never written, opens the text editor for
 * it through a navigation dispatcher, and taps save. The test expects the error message, the
 * editor to be gone, and Home's route to be current. All setup runs through onMain before the
 * activity is launched.
 */
package app.selnetor

import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.meme.MemeEntity
import app.navigation2.NavigationDispatcher
import app.selnetor.route.SecondaryRoute
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import com.garviria.selnetor.api.SelneTorFeatureEntry
import java.io.File
import java.util.UUID
import meme.MemeText
import meme.store.MemeByIdFetcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import util.appComponent
import velsalia.repository.onMain

/** ErrorHandlerBlock kind 4: a failed save in the text editor shows the message and goes back to Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemeTextEditorErrorTest {

    @Test
    fun failedSaveShowsTheMessageAndGoesBackHome() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        val component = appComponent(app)
        val memeId = UUID.randomUUID()
        // The meme's image file does not exist, so rendering it again fails.
        val missing = Uri.fromFile(File(app.filesDir, "$memeId.jpg"))
        onMain {
            // Marks the app as already opened, so the launch is then awaited by the "Menu" text
            // instead of the welcome screen.
            component.getFirstOpenStore().setHasEverBeenOpened()
            val faceId = UUID.randomUUID()
            component.getIdRepository().addId(faceId)
            (component.getGetMemeById() as MemeByIdFetcher).database.memeDao.insertMeme(
                MemeEntity(memeId, faceId, missing, missing, null, 200, 200, 0, 0, "tpl_1", null, false, "image/jpeg", null, missing)
            )
            // A single label, so the editor shows exactly one text tagged "meme-text-0".
            component.getMemeTextRepositoryContract().replaceMemeTexts(memeId, listOf(MemeText("OLD", 20f, 120f, 40f)))
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "Menu" in scenario.texts() }
            scenario.onActivity {
                // The editor's route is built from Input(memeId, false) and pushed onto the
                // activity's NavController.
                NavigationDispatcher(ScreenDriver.navigator(it).navController)
                    .navigate(SecondaryRoute.createEntry(SelneTorFeatureEntry.Input(memeId, false)))
            }
            // The tag appears once the editor has loaded the stored label.
            waitFor(10_000) { "meme-text-0" in scenario.tags() }
            assertTrue(scenario.tap("save-meme-texts"))
            waitFor(10_000) { "Oops! Something went wrong. Please try again" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Oops! Something went wrong. Please try again" in scenario.texts())
            // The missing tag shows that the editor left the screen after the error.
            assertTrue(scenario.tags().toString(), "meme-text-0" !in scenario.tags())
            scenario.onActivity {
                // The comparison is against Home's route pattern with its argument placeholder,
                // not a filled-in route.
                assertEquals("home/{home-input}", ScreenDriver.navigator(it).navController.currentDestination?.route)
            }
        }
    }
}
