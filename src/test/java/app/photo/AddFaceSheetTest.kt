/*
 * Drives the add-face sheet of My memes. The sheet is opened by setting its view model's state
 * holder, "Gallery" is tapped in the sheet's own window, and the recorded GET_CONTENT request is
 * answered with the file URI of a drawn PNG. Outcomes are read from the logged analytics events
 * and from a direct query of the faces table. The sheet lives in a separate window, so the text
 * and tap helpers reach every window's Compose roots through reflection. They then walk each
 * root's unmerged semantics tree in pre-order.
 */
package app.photo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.brasaria.FaceSaveStore
import app.state.CategoryVelsaliaRef
import app.welcome.DecodingMediaImages
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.navigator
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.waitFor
import com.garviria.aimeme.SkeletonApplication
import java.io.File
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
 * The add-face sheet of My memes. A gallery photo without a face, handed in as the activity
 * result, gives the no-face message and saves nothing; one with two faces saves each face.
 * MediaStore's getBitmap decodes the photo through the welcome tests' shadow ([DecodingMediaImages]).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [DecodingMediaImages::class])
class AddFaceSheetTest {

    private val app get() = ApplicationProvider.getApplicationContext<SkeletonApplication>()

    /**
     * Marks the app as already opened before launch, then returns the event log. The test reads
     * this one list only after the events happen, so it relies on the list filling as events
     * arrive.
     */
    private fun track(): List<String> {
        onMain { app.appComponent.getFirstOpenStore().setHasEverBeenOpened() }
        return loggedEvents(app)
    }

    @Test
    fun aPhotoWithoutAFaceGivesTheMessageAndOneWithFacesSavesEach() {
        val events = track()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(10_000) { "My Memes" in scenario.texts() }
            assertTrue(scenario.tap("My Memes"))
            // No ovals are drawn, so the picked photo is plain white.
            scenario.pickFromSheet(photo(0))
            waitFor(10_000) { "Couldn't find your face. Please choose another picture." in scenario.texts() }
            assertTrue(scenario.texts().toString(), "Couldn't find your face. Please choose another picture." in scenario.texts())
            assertTrue(events.toString(), events.any { it.startsWith("Show No face detected toast") })
            assertTrue(events.toString(), events.any { it.startsWith("Photo picked") && "from=gallery" in it })
            // An empty result means the faces table has no rows at all.
            assertEquals(emptyList<String>(), savedFaces())

            // Two faces in one photo: both are saved, and the sheet hides.
            scenario.pickFromSheet(photo(2))
            // savedFaces queries the database again on each poll.
            waitFor(10_000) { savedFaces().size == 2 }
            assertEquals(savedFaces().toString(), 2, savedFaces().size)
            assertTrue(events.toString(), "Home - tap plus - initiate face upload: {from=gallery}" in events)
            // allTexts is used rather than texts because the sheet's title is in the sheet's
            // window.
            waitFor(5_000) { "Find Your Face!" !in scenario.allTexts() }
            assertTrue(scenario.allTexts().toString(), "Find Your Face!" !in scenario.allTexts())
        }
    }

    /** The rows of the saved faces table. */
    private fun savedFaces(): List<String> {
        // The cast to FaceSaveStore reaches its Room database, so the table is read directly and
        // not through the saver.
        val db = (app.appComponent.getFaceSaver() as FaceSaveStore).brasaRiaDatabase.openHelper.readableDatabase
        // The cursor is closed by use. Each row is read by moving to its position and taking the
        // first column, the id, as a string.
        return db.query("SELECT id FROM faces").use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }
    }

    /** Opens the sheet (its state holder, as Home's code gives no opener), taps "Gallery" and hands [photo] in as the pick. */
    private fun ActivityScenario<MainActivity>.pickFromSheet(photo: Uri) {
        onActivity { activity ->
            val entry = navigator(activity).navController.currentBackStackEntry!!
            // The view model is looked up under the "add-face" key of the current back stack
            // entry. The cast throws if that entry holds no such model.
            val viewModel = entry.viewModelStore["add-face"] as PhotoPickerViewModel
            // Setting the holder's state to Visible makes the sheet show.
            viewModel.bottomSheetStateHolder.holder.state.set(CategoryVelsaliaRef.Visible)
        }
        waitFor(5_000) { "Find Your Face!" in allTexts() }
        // Both parts must hold: the sheet's "Take A Selfie" option is present, and the tap on
        // "Gallery" found a clickable node whose action returned true.
        assertTrue(allTexts().toString(), "Take A Selfie" in allTexts() && tapAnywhere("Gallery"))
        // The condition never holds, so this is a 500 ms pause that lets the tap's activity
        // request be recorded.
        waitFor(500) { false }
        onActivity {
            // Robolectric's shadow records each startActivityForResult; this takes the next
            // recorded one.
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            // The result is delivered to the activity as though the picker returned RESULT_OK with
            // the photo's URI as data.
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(photo))
        }
    }

    /** A white photo with one dark oval per face (the face-detection stand-in finds such regions). */
    private fun photo(faces: Int): Uri {
        val bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { color = Color.rgb(90, 60, 40) }
        // Oval i spans x from 60 + 280i to 260 + 280i and y from 120 to 300. For two faces that
        // gives 60..260 and 340..540, both inside the 600 px width; a third oval would reach 820.
        repeat(faces) { canvas.drawOval(RectF(60f + 280f * it, 120f, 260f + 280f * it, 300f), paint) }
        // The file name carries the face count, so photo(0) and photo(2) write different files.
        val file = File(app.cacheDir, "pick-$faces.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    // The sheet is a window of its own: these look through every window's compose roots.
    private fun windowRoots(): List<ViewRootForTest> {
        // WindowManagerGlobal's private mViews list holds the root view of every attached window,
        // including the sheet's.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val views = (field.get(global) as List<View>).toList()
        // Pending measure and layout run first, so the semantics trees match the latest state.
        return views.flatMap { roots(it) }.onEach { it.measureAndLayoutForTest() }
    }

    private fun ActivityScenario<MainActivity>.allNodes(): List<SemanticsNode> {
        var nodes = emptyList<SemanticsNode>()
        // onActivity runs on the main thread, so the result is carried out through the local
        // variable.
        onActivity { nodes = windowRoots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) } }
        return nodes
    }

    /**
     * Nodes without a Text property add nothing; a node with several text entries adds each one.
     */
    private fun ActivityScenario<MainActivity>.allTexts(): List<String> =
        allNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the innermost clickable node holding [text]. */
    private fun ActivityScenario<MainActivity>.tapAnywhere(text: String): Boolean {
        var done = false
        onActivity {
            // In a pre-order list, descendants follow their ancestors. Taking the last clickable
            // node whose subtree holds the text therefore picks the innermost one.
            val node = windowRoots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
            // done stays false when no node matches or when the click action returns false.
            done = node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        }
        return done
    }

    /**
     * The search recurses through view groups and stops at each Compose root it finds.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
