package app.cyvinex

import android.app.Application
import android.graphics.Rect
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.face2.DetectedFace
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.navigator
import java.io.File
import java.util.UUID
import renroto.fusion.FaceFusionViewModel
import util.appComponent
import velsalia.repository.onMain

/** The face fusion tests' steps: a saved face, the destination on top, its view model. */
object FusionSteps {
    /** A face saved and used for generation (face fusion lists only those). */
    fun saveFace(): UUID {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val id = UUID.randomUUID()
        val uri = Uri.fromFile(File(app.filesDir, "$id.png"))
        onMain {
            appComponent(app).getFaceSaver().save(DetectedFace(id, Rect(0, 0, 10, 10), emptyList(), uri, uri))
            appComponent(app).getIdRepository().addId(id)
        }
        return id
    }

    /** The route and input JSON of the destination on top of the back stack. */
    fun ActivityScenario<MainActivity>.current(): Pair<String?, String?> {
        var result: Pair<String?, String?> = null to null
        onActivity { activity ->
            val entry = navigator(activity).navController.currentBackStackEntry
            result = entry?.destination?.route to entry?.arguments?.keySet()?.firstNotNullOfOrNull { entry.arguments?.getString(it) }
        }
        return result
    }

    /** The face fusion view model on top of the back stack (null before it is made). */
    fun ActivityScenario<MainActivity>.fusion(): FaceFusionViewModel? {
        var vm: FaceFusionViewModel? = null
        onActivity { activity ->
            val store = navigator(activity).navController.currentBackStackEntry?.viewModelStore
            vm = store?.keys()?.firstNotNullOfOrNull { store[it] as? FaceFusionViewModel }
        }
        return vm
    }
}
