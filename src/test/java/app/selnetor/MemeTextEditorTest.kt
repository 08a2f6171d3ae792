package app.selnetor

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import com.garviria.selnetor.api.SelneTorFeatureEntry
import java.io.File
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import meme.Meme
import meme.MemeText
import meme.store.MemeByIdFetcher
import nav.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import util.appComponent

/** The text editor opened as "Edit Text" opens it (destination 7), ✓ saves and re-renders, back asks "discard?". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemeTextEditorTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Stores a grey 200x200 still meme with the text "OLD" for a new face (the app then opens on welcome; Home is not in the NavHost yet). */
    private fun insertMeme(): UUID = runBlocking {
        val component = appComponent(app)
        val faceId = UUID.randomUUID()
        val memeId = UUID.randomUUID()
        val file = File(app.filesDir, "$memeId.jpg")
        val grey = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        file.outputStream().use { grey.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val uri = Uri.fromFile(file)
        component.getIdRepository().addId(faceId)
        (component.getGetMemeById() as MemeByIdFetcher).database.memeDao.insertMeme(
            MemeEntity(memeId, faceId, uri, uri, null, 200, 200, 0, 0, "tpl_1", null, false, "image/jpeg", null, uri)
        )
        component.getMemeTextRepositoryContract().replaceMemeTexts(memeId, listOf(MemeText("OLD", 20f, 120f, 40f)))
        memeId
    }

    private fun meme(memeId: UUID): Meme = runBlocking { appComponent(app).getGetMemeById()(memeId).first()!! }

    /** Launches MainActivity and opens the text editor for [memeId] with the activity's navigator. */
    private fun openEditor(scenario: ActivityScenario<MainActivity>, memeId: UUID) {
        // The NavHost sets the graph once the start destination is known.
        waitFor(10_000) { navigator(scenario)?.navController?.currentDestination != null }
        scenario.onActivity {
            NavigationDispatcher(navigator(scenario)!!.navController)
                .navigate(SecondaryRoute.createEntry(SelneTorFeatureEntry.Input(memeId, false)))
        }
        waitFor(10_000) { "meme-text-0" in scenario.tags() }
        assertTrue(scenario.texts().toString(), "OLD" in scenario.texts())
    }

    private fun navigator(scenario: ActivityScenario<MainActivity>): AppNavigator? {
        var result: AppNavigator? = null
        scenario.onActivity { result = ScreenDriver.navigatorOrNull(it) }
        return result
    }

    /** Selects the first label and types [text] into the editor's text field. */
    private fun typeIntoFirstLabel(scenario: ActivityScenario<MainActivity>, text: String) {
        selectFirstLabel(scenario)
        scenario.onActivity { activity -> textField(activity).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) }
        waitFor(10_000) { text in scenario.texts() }
    }

    private fun selectFirstLabel(scenario: ActivityScenario<MainActivity>) {
        assertTrue(scenario.tap("meme-text-0"))
        waitFor(2_000) { false }
    }

    private fun textField(activity: Activity): SemanticsNode =
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** The dialog shows in its own window, outside the activity's views. */
    private fun dialogNodes(): List<SemanticsNode> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { nodes(it) }.orEmpty()

    private fun dialogTexts(): List<String> =
        dialogNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tapInDialog(text: String) {
        var target = dialogNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent!!
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * One activity launch for both branches: the first launch marks the app as opened, and later
     * launches in this JVM would start at Home, which is not in the NavHost yet.
     */
    @Test
    fun backWithChangesAsksToDiscardThenSavingReplacesTheTextsAndRendersTheMemeAgain() {
        val memeId = insertMeme()
        val before = meme(memeId)
        // Every stored state of the meme seen while editing: the texts are never seen half replaced.
        val seen = Collections.synchronizedList(mutableListOf<List<MemeText>>())
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { appComponent(app).getGetMemeById()(memeId).collect { m -> m?.let { seen += it.memeTexts } } }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // Back with a change asks "discard?"; OK leaves the editor and stores nothing.
            openEditor(scenario, memeId)
            // A key typed where the cursor was put goes there, not to the end of the label.
            selectFirstLabel(scenario)
            scenario.onActivity { textField(it).config[SemanticsActions.SetSelection].action!!.invoke(0, 0, false) }
            waitFor(1_000) { false }
            scenario.onActivity { textField(it).config[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString("X")) }
            waitFor(5_000) { "XOLD" in scenario.texts() }
            assertTrue(scenario.texts().toString(), "XOLD" in scenario.texts())
            typeIntoFirstLabel(scenario, "CHANGED")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor(5_000) { "Discard meme?" in dialogTexts() }
            assertTrue(dialogTexts().toString(), "Your changes to this meme will be lost." in dialogTexts())
            tapInDialog("OK")
            waitFor(10_000) { "meme-text-0" !in scenario.tags() }
            assertTrue(scenario.tags().toString(), "meme-text-0" !in scenario.tags())
            assertEquals(before.memeTexts, meme(memeId).memeTexts)
            assertEquals(before.shareUri, meme(memeId).shareUri)

            // ✓ stores the texts, renders the meme again and leaves the editor.
            openEditor(scenario, memeId)
            typeIntoFirstLabel(scenario, "HELLO")
            assertTrue(scenario.tap("save-meme-texts"))
            waitFor(20_000) { meme(memeId).shareUri != before.shareUri && "meme-text-0" !in scenario.tags() }
            assertTrue(scenario.tags().toString(), "meme-text-0" !in scenario.tags())
        }
        scope.cancel()
        val after = meme(memeId)
        assertEquals(listOf(MemeText("HELLO", 20f, 120f, 40f)), after.memeTexts)
        assertTrue(seen.toString(), seen.none { it.isEmpty() })
        assertNotEquals(before.shareUri, after.shareUri)

        // The new share image is the meme with the text drawn at (20, 120..160), and the watermark.
        val rendered = app.contentResolver.openInputStream(after.shareUri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(200, rendered.width)
        val changedInText = (20 until 120).sumOf { x -> (120 until 160).count { y -> Color.red(rendered.getPixel(x, y)) !in 118..138 } }
        val changedAbove = (20 until 120).sumOf { x -> (10 until 50).count { y -> Color.red(rendered.getPixel(x, y)) !in 118..138 } }
        assertTrue("text pixels changed: $changedInText", changedInText > 300)
        assertEquals(0, changedAbove)
    }
}
