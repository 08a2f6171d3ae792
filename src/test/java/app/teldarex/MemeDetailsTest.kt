/*
 * Tests the meme details view model without an activity. insertMeme writes a meme row straight
 * through the lookup's database, and openDetails builds SelneTorViewModel with the details
 * destination's factory over the app component. idleUntil pumps the main looper until a condition
 * holds. The tests check loading and the logged event, deletion after confirmation, and, on a
 * NavHostController with a three-route graph, where a close or a failure leaves the back stack.
 */
package app.teldarex

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.meme.MemeEntity
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationOptions
import androidx.navigation.NavGraph
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import se.SelneTorFeature
import com.garviria.selnetor.api.SelneTorFeatureEntry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import meme.store.MemeByIdFetcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import teldarex.TeldaRexViewModelFactory
import util.appComponent
import java.io.File
import java.util.UUID
import velsalia.repository.loggedEvents

/**
 * Meme details ("Save or Share"), open and delete, on the view model the details
 * destination builds: the graph's own factory over the app component.
 */
@RunWith(RobolectricTestRunner::class)
class MemeDetailsTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Stores a still meme of a new face (made the meme-generation face) through the editor component. */
    private fun insertMeme(): UUID = runBlocking {
        val component = appComponent(app)
        val faceId = UUID.randomUUID()
        val memeId = UUID.randomUUID()
        // Nothing is written at this path, so the meme's image is missing, and failureGoesHome
        // relies on that.
        val file = Uri.fromFile(File(app.filesDir, "$memeId.jpg"))
        // The face id is added to the id repository before the meme that uses it is inserted.
        component.getIdRepository().addId(faceId)
        (component.getGetMemeById() as MemeByIdFetcher).database.memeDao.insertMeme(
            MemeEntity(memeId, faceId, file, file, null, 100, 100, 0, 0, "tpl_1", null, false, "image/jpeg", null, file)
        )
        memeId
    }

    /** Opens details of [memeId] as the details destination does. */
    private fun openDetails(memeId: UUID, navController: NavHostController = NavHostController(app)): SelneTorViewModel {
        val c = appComponent(app)
        // The component is passed eight times, followed by its loading and snackbar states and a
        // dispatcher over the given controller.
        val factory = TeldaRexViewModelFactory(
            c, c, c, c, c, c, c, c, c.getLoadingState(), c.getSnackbarState(), NavigationDispatcher(navController),
        )
        // An empty SavedStateHandle is used, and the feature input carries the meme id.
        return factory.createViewModel(SavedStateHandle(), SelneTorFeatureEntry.Input(memeId, false))
    }

    /** Runs the main looper until [done] or 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Stops early once done holds, or else after 10 s without failing, leaving the caller's
        // assertion to decide.
        while (!done() && System.currentTimeMillis() < deadline) {
            // idle runs the tasks queued on the main looper, and the sleep leaves time for work
            // off the main thread to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun opensDetailsOfStoredMemeAndLogsIt() {
        val memeId = insertMeme()
        // Collected before the view model exists, so its page-shown event is captured.
        val events = loggedEvents(app)
        val viewModel = openDetails(memeId)
        idleUntil { viewModel.memes.value != null && events.any { it.startsWith("Show Meme details page") } }
        assertEquals(listOf(memeId), viewModel.memes.value?.map { it.id })
        assertEquals(memeId, viewModel.selectedMemeId.value)
        // The event carries the meme's remote id tpl_1, set by insertMeme, and its MIME type.
        assertTrue(events.toString(), events.contains("Show Meme details page: {meme_id=tpl_1, mime_type=image/jpeg}"))
    }

    @Test
    fun deletesMemeAfterConfirmation() {
        val memeId = insertMeme()
        val viewModel = openDetails(memeId)
        idleUntil { viewModel.memes.value != null }
        // onDeleteClick sets isDeleting, and deleteMemeById then removes the row and clears the
        // flag.
        viewModel.onDeleteClick()
        assertTrue(viewModel.isDeleting.value)
        viewModel.deleteMemeById()
        val getMemeById = appComponent(app).getGetMemeById()
        // Polls the lookup until it yields null for the meme.
        idleUntil { runBlocking { getMemeById(memeId).first() } == null }
        assertNull(runBlocking { getMemeById(memeId).first() })
        assertTrue(viewModel.isDeleting.value.not())
    }

    /** The first close opens Home with the back stack cleared and sets the flag; a later close goes back. */
    @Test
    fun firstCloseGoesHomeLaterClosesGoBack() {
        val memeId = insertMeme()
        // The compose navigator must be added before a graph with composable destinations can be
        // set.
        val navController = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        navController.graph = navController.createGraph(startDestination = "landing") {
            composable("landing") {}
            composable("home/{home-input}") {}
            composable("meme-details/{meme-id}") {}
        }
        val navigator = NavigationDispatcher(navController)
        // Lists the back-stack routes, dropping the graph's own entry.
        fun routes() = navController.currentBackStack.value.map { it.destination }.filterNot { it is NavGraph }.map { it.route }
        // Navigates to details first, then builds the view model on the same controller, so its
        // close acts on this back stack.
        fun openFromHere(): SelneTorViewModel {
            navigator.navigate(SelneTorFeature.createFeature(SelneTorFeatureEntry.Input(memeId, false)), NavigationOptions(false, false, 0))
            return openDetails(memeId, navController).also { viewModel -> idleUntil { viewModel.memes.value != null } }
        }

        val first = openFromHere()
        assertEquals(listOf("landing", "meme-details/{meme-id}"), routes())
        first.onBackClick()
        idleUntil { routes() == listOf("home/{home-input}") }
        assertEquals(listOf("home/{home-input}"), routes())
        assertTrue(runBlocking { first.detailsWasClosedOnce.readData() } == true)

        // Puts landing back on top of Home, so a plain back from the next details lands there.
        navController.navigate("landing")
        openFromHere().onBackClick()
        // Two routes remain once details is popped: Home, then landing.
        idleUntil { routes().size == 2 }
        assertEquals(listOf("home/{home-input}", "landing"), routes())
    }

    /** ErrorHandlerBlock kind 1: a failure (sharing a meme whose image file is missing) sends the user Home. */
    @Test
    fun failureGoesHome() {
        val memeId = insertMeme()
        val navController = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        navController.graph = navController.createGraph(startDestination = "landing") {
            composable("landing") {}
            composable("home/{home-input}") {}
            composable("meme-details/{meme-id}") {}
        }
        fun routes() = navController.currentBackStack.value.map { it.destination }.filterNot { it is NavGraph }.map { it.route }
        // Details are pushed over landing before the view model is built on the same controller.
        NavigationDispatcher(navController).navigate(SelneTorFeature.createFeature(SelneTorFeatureEntry.Input(memeId, false)), NavigationOptions(false, false, 0))
        val viewModel = openDetails(memeId, navController)
        // Waits until the meme list is loaded and non-empty.
        idleUntil { !viewModel.memes.value.isNullOrEmpty() }
        assertEquals(listOf("landing", "meme-details/{meme-id}"), routes())
        // Sharing needs the image file that insertMeme never wrote, and the failure sends the user
        // Home with landing and details cleared.
        viewModel.onShareAndroidClick()
        idleUntil { routes() == listOf("home/{home-input}") }
        assertEquals(listOf("home/{home-input}"), routes())
    }
}
