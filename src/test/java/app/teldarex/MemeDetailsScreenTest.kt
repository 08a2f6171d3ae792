/*
 * Drives the meme details screen in Robolectric. Each test stores a meme, launches MainActivity,
 * navigates to the details feature through the activity's navigator and acts on the screen. The
 * companion starts a stub content server with a face-swap server in front of it and points the
 * app's API base URL at the latter before any launch. launchApp clears the first-open flag so
 * every launch lands on welcome, and openDetails then waits for "Save or Share". Results are read
 * from Robolectric's recorded activity starts, the content resolver's inserts, the snackbar text,
 * the clipboard or the stored meme.
 */
package app.teldarex

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import app.experiment.RemoteConfigKey
import app.meme.generation.FiamGameEngineImpl
import faceswapserver.FaceSwapServer
import meme.AnimatedMemeType
import platform.ApiBaseUrl
import android.net.Uri
import app.identity2.FirstOpenStore
import preferences.PreferenceKeys
import android.os.Build
import android.provider.MediaStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.navigation.NavHostController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation2.NavigationOptions
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.selnetor.api.SelneTorFeatureEntry
import app.brasaria.FaceUrlStore
import app.sharing.targets.ShareTarget
import contentserver.ContentServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.util.ReflectionHelpers
import remoteconfig.AbTestValueRepository
import velsalia.repository.onMain
import velsalia.repository.saveFace
import velsalia.repository.insertStillMeme
import nav.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import androidx.core.content.FileProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.SelneTorFeature
import util.appComponent
import java.io.File
import java.util.UUID

/** Meme details ("Save or Share") opened from MainActivity as the app opens it: the activity's navigator with the feature's route. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemeDetailsScreenTest {

    companion object {
        private lateinit var server: ContentServer
        private lateinit var faceSwap: FaceSwapServer

        /** The stub content server (memeplates, POST generated) behind the face-swap server, the app's API origin. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The content server serves the catalogue file. The face-swap server takes its origin
            // as upstream, so it must start second.
            server = ContentServer(File("stubs/contentserver/catalogue.json"))
            faceSwap = FaceSwapServer(upstream = server.origin)
            // Set before any activity launch in this class, so the app's API clients use the
            // face-swap server.
            System.setProperty(ApiBaseUrl.PROPERTY, faceSwap.origin)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Both servers are closed once, after all of the class's tests.
            server.close()
            faceSwap.close()
        }
    }

    /** FileProvider keeps the first test's data folder in a static cache; each test here has its own. */
    @Before
    fun forgetTheFileProviderRoots() {
        // sCache is a static map inside FileProvider, and emptying it makes the next share URI
        // rebuild its roots for the current test.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /** Whether the snackbar shows [text] within [timeout] ms. */
    private fun showsMessage(scenario: ActivityScenario<MainActivity>, text: String, timeout: Long = 20_000): Boolean {
        // shown is set on every poll, so the result is the last check, whether or not the wait ran
        // out.
        var shown = false
        waitFor(timeout) { shown = text in scenario.texts(); shown }
        return shown
    }

    /**
     * Reads the stored meme once: the first value of the lookup's flow, taken on the main thread.
     */
    private fun meme(memeId: UUID) = onMain { appComponent(app).getGetMemeById()(memeId).first() }

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Stores a still meme of a new face (made the meme-generation face) through the editor component. */
    private fun insertMeme(remoteId: String = "tpl_1"): UUID = runBlocking {
        // A new face id for each call, added to the id repository before the meme that uses it is
        // inserted.
        val faceId = UUID.randomUUID()
        appComponent(app).getIdRepository().addId(faceId)
        insertStillMeme(app, faceId, remoteId)
    }

    private fun navigator(scenario: ActivityScenario<MainActivity>): AppNavigator {
        // onActivity runs its block on the main thread before returning, so navigator is set by
        // the time it is read.
        var navigator: AppNavigator? = null
        scenario.onActivity { navigator = ScreenDriver.navigator(it) }
        return navigator!!
    }

    /** Launches the app at Home and opens details of [memeId]; returns the activity's nav controller. */
    private fun openDetails(scenario: ActivityScenario<MainActivity>, memeId: UUID): NavHostController {
        val navigator = navigator(scenario)
        scenario.onActivity {
            // Navigation runs inside onActivity, so it happens on the main thread.
            navigator.navigationHandler().navigate(
                SelneTorFeature.createFeature(SelneTorFeatureEntry.Input(memeId, false)),
                NavigationOptions(false, false, 0),
            )
        }
        // Waits up to 10 s for the screen title, then asserts it, so a miss fails with the visible
        // texts as its message.
        waitFor(10_000) { "Save or Share" in scenario.texts() }
        assertTrue(scenario.texts().toString(), "Save or Share" in scenario.texts())
        return navigator.navController
    }

    /** Launches the app; a first open shows welcome (Home's graph is not in the build yet). */
    private fun launchApp(): ActivityScenario<MainActivity> {
        // The first-open flag outlives a test in this JVM; each test starts as a first open.
        val store = appComponent(app).getFirstOpenStore() as FirstOpenStore
        // The cast reaches the store's DataStore. Removing the key, rather than writing false,
        // leaves the flag as never set.
        onMain { store.dataStore.edit { it.remove(PreferenceKeys.hasEverBeenOpened) } }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Welcome's "Browse Memes" shows that the launch is done before details are opened over
        // it.
        waitFor(10_000) { "Browse Memes" in scenario.texts() }
        return scenario
    }

    /** The share icon opens the system share sheet with the meme's share copy. */
    @Test
    fun shareIconOpensTheShareSheet() {
        val memeId = insertMeme()
        launchApp().use { scenario ->
            openDetails(scenario, memeId)
            assertTrue(scenario.tap("Share"))
            var sent: Intent? = null
            // Polls the application's recorded activity starts, because the share may start after
            // the tap returns.
            waitFor(20_000) { sent = shadowOf(app).nextStartedActivity; sent != null }
            // The share goes through a chooser whose wrapped intent is a send carrying a stream
            // extra.
            assertEquals(Intent.ACTION_CHOOSER, sent!!.action)
            @Suppress("DEPRECATION")
            val send = sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertTrue(send.hasExtra(Intent.EXTRA_STREAM))
        }
    }

    /** "Save to Library" writes a MediaStore row under Pictures/<app name> (Q and later). */
    @Test
    fun saveToLibraryWritesAMediaStoreRow() {
        val memeId = insertMeme()
        launchApp().use { scenario ->
            openDetails(scenario, memeId)
            assertTrue(scenario.tap("Save to Library"))
            assertTrue(showsMessage(scenario, "Success! Saved to your device"))
            // single() also requires the save to have inserted exactly one row.
            val row = shadowOf(app.contentResolver).insertStatements.single().contentValues
            // The expected folder is "Pictures/" followed by the app's label string.
            assertEquals("Pictures/" + app.getString(app.applicationInfo.labelRes), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))
            // DATE_ADDED counts seconds, DATE_TAKEN milliseconds.
            assertTrue(row.getAsLong(MediaStore.MediaColumns.DATE_ADDED) <= System.currentTimeMillis() / 1000)
        }
    }

    /** Only installed targets are shown, most recently used first; a tap sends ACTION_SEND to that app. */
    @Test
    fun quickShareShowsInstalledTargetsAndSendsToOne() {
        // Registering the packages in the shadow package manager makes WhatsApp and Telegram count
        // as installed.
        listOf("com.whatsapp", "org.telegram.messenger").forEach { name ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        // Picked from the app's own target list by name, so a share time can be recorded for it
        // below.
        val telegram = ShareTarget.shareTargets.first { it.name == "Telegram" }
        val memeId = insertMeme()
        launchApp().use { scenario ->
            openDetails(scenario, memeId)
            waitFor(10_000) { "WhatsApp" in scenario.texts() }
            // Keeps only the texts that name a share target, in screen order. With no share times
            // stored, WhatsApp comes before Telegram and no uninstalled target shows.
            val shown = scenario.texts().filter { t -> ShareTarget.shareTargets.any { it.name == t } }
            assertEquals(listOf("WhatsApp", "Telegram"), shown)

            // Recording a share time for Telegram makes it the most recent, so the screen should
            // reorder.
            onMain { appComponent(app).getShareTargetStore().saveShareTime(telegram) }
            // Waits until Telegram is the first of the two on screen.
            waitFor(10_000) { scenario.texts().filter { it == "WhatsApp" || it == "Telegram" }.first() == "Telegram" }
            assertEquals(listOf("Telegram", "WhatsApp"), scenario.texts().filter { it == "WhatsApp" || it == "Telegram" })

            assertTrue(scenario.tap("WhatsApp"))
            var sent: Intent? = null
            waitFor(20_000) { sent = shadowOf(app).nextStartedActivity; sent != null }
            // A quick-share target gets a direct send addressed to its package, with no chooser.
            assertEquals(Intent.ACTION_SEND, sent!!.action)
            assertEquals("com.whatsapp", sent!!.`package`)
            assertTrue(sent!!.hasExtra(Intent.EXTRA_STREAM))
        }
    }

    /** A target whose app can't take the share gives the code's message. */
    @Test
    fun quickShareToAnAppThatCannotTakeItSaysSo() {
        // WhatsApp is installed with only a package name, so no activity can take its send.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // With activity checking on, Robolectric throws ActivityNotFoundException for a start that
        // no activity resolves. That is the failure the screen turns into its message.
        shadowOf(app).checkActivities(true)
        val memeId = insertMeme()
        launchApp().use { scenario ->
            openDetails(scenario, memeId)
            waitFor(10_000) { "WhatsApp" in scenario.texts() }
            assertTrue(scenario.tap("WhatsApp"))
            // The text must match exactly, typographic apostrophe included.
            val text = "You don’t seem to have this app installed. Please try another app to share your meme"
            assertTrue(showsMessage(scenario, text))
        }
    }

    /**
     * For an animated meme: a GIF memeplate's meme, made by the generator's own step through
     * the face-swap stand-in (an animated WebP), is saved to the library and sent to a GIF target.
     */
    @Test
    fun animatedMemeIsSavedAndSharedToAGifTarget() {
        // WhatsApp is installed so that its quick-share target shows.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val component = appComponent(app)
        val face = saveFace(app)
        val memeId = onMain {
            // The frame rate comes from the remote-config value for GeneratedGifFps, read as an
            // Int.
            val fps = component.getAbTestValueSource().loadConfigValue(RemoteConfigKey.GeneratedGifFps).value.toInt()
            // Builds the animated meme through the generator, download and lookup components from
            // the GIF memeplate on the content server, and the result is the new meme's id.
            FiamGameEngineImpl(component.getMemeGenerator(), component.getDownloadMeme(), component.getGetMemeById())
                .invoke(fps, face, AnimatedMemeType("image/gif"), "memeplates_thumbs-up", "${server.origin}/media/thumbs-up.gif")
        }
        launchApp().use { scenario ->
            openDetails(scenario, memeId)
            assertTrue(scenario.tap("Save to Library"))
            assertTrue(showsMessage(scenario, "Success! Saved to your device"))
            // The library row is typed as a GIF, not as a JPEG.
            val row = shadowOf(app.contentResolver).insertStatements.single().contentValues
            assertEquals("image/gif", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))

            waitFor(10_000) { "WhatsApp" in scenario.texts() }
            assertTrue(scenario.tap("WhatsApp"))
            var sent: Intent? = null
            waitFor(20_000) { sent = shadowOf(app).nextStartedActivity; sent != null }
            assertEquals(Intent.ACTION_SEND, sent!!.action)
            assertEquals("com.whatsapp", sent!!.`package`)
            // The send is typed image/gif, so a GIF target receives the animated file.
            assertEquals("image/gif", sent!!.type)
            assertTrue(sent!!.hasExtra(Intent.EXTRA_STREAM))
        }
    }

    /** "Copy link" only in variant "A" of ShowCopyLink for a known memeplate; it copies the generated link. */
    @Test
    fun copyLinkIsOfferedInVariantAAndCopiesTheLink() {
        val component = appComponent(app)
        // Syncs the memeplates so that cat-stare can be looked up.
        onMain { component.getVelsaliaSync()(false) }
        val memeplate = onMain { component.getVelsaliaLookupSource().getMemeplatesByIds(listOf("cat-stare")) }.single()
        // Stores cat-stare as a recent memeplate.
        onMain { component.getInsertRecentVelsalia().saveVelsalia(memeplate, 1_000) }
        val memeId = insertMeme(remoteId = "cat-stare")
        // The face id stored on the meme, needed for its remote URL row.
        val faceId = meme(memeId)!!.faceId
        (component.getRemoteFaceUriGetter() as FaceUrlStore).db.openHelper.writableDatabase.execSQL(
            "INSERT INTO remote_face_urls (faceId, uri) VALUES (?, ?)", arrayOf(faceId.toString(), "https://faces.example/$faceId.jpg"),
        )
        // First launch, with no forced variant: after a fixed 3 s wait the option must still be
        // absent.
        launchApp().use { scenario ->
            openDetails(scenario, memeId)
            waitFor(3_000) { false }
            assertFalse(scenario.texts().toString(), "Copy link" in scenario.texts())
        }

        // Reflection reaches the repository's private DataStore, where the string written under
        // show_copy_link forces variant A.
        @Suppress("UNCHECKED_CAST")
        val forced = ReflectionHelpers.getField<DataStore<Preferences>>(component.getAbTestValueSource() as AbTestValueRepository, "dataStore")
        onMain { forced.edit { it[stringPreferencesKey("show_copy_link")] = "A" } }
        // A second launch reads the forced variant, so "Copy link" shows.
        launchApp().use { scenario ->
            openDetails(scenario, memeId)
            waitFor(10_000) { "Copy link" in scenario.texts() }
            assertTrue(scenario.tap("Copy link"))
            assertTrue(showsMessage(scenario, "Link copied to clipboard"))
            val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
            // The copied link is the text of the first clip item.
            val link = clipboard!!.primaryClip!!.getItemAt(0).text.toString()
            assertTrue(link, link.startsWith("https://web.sharelink.example/generator?generated_id="))
            val id = link.substringAfter("generated_id=")
            // The content server answers at /generated/<id> with what the app posted, which must
            // carry the face URL inserted above and the memeplate id.
            val request = java.net.URL("${server.origin}/generated/$id").readText()
            assertTrue(request, "https://faces.example/$faceId.jpg" in request && "cat-stare" in request)
        }
    }

    /**
     * "Remove Watermark" shows a rewarded ad (the ads stand-in) and stores the meme without its
     * watermark whatever the ad's result, then says so.
     */
    @Test
    fun removeWatermarkSavesTheMemeWithoutIt() {
        val memeId = insertMeme()
        launchApp().use { scenario ->
            openDetails(scenario, memeId)
            assertTrue(scenario.tap("Remove Watermark"))
            // Both the new label and the missing button are checked, and then the stored meme's
            // flag.
            waitFor(20_000) { "Watermark removed" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Watermark removed" in scenario.texts() && "Remove Watermark" !in scenario.texts())
            assertTrue(meme(memeId)!!.watermarkRemoved)
        }
    }
}
