package app.nav.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.camera2.FaceSelectViewModel
import app.face2.VelsaliaSource
import app.imaging.SaveDownSampledPngCopyOfUri
import app.imaging.ScaleDownBitmap
import app.nav.route.CameraFaceSelector
import app.nav.route.FaceSelectorWrapper
import app.navigation2.ActionHandler
import app.navigation2.ArgValue
import app.navigation2.BaseNavGraph
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import app.norvatec.NorvaTecViewModel
import com.garviria.camera.impl.directions.CameraDirections
import core.CoreComponent
import core.dependencyLocals
import media.MediaComponent
import serialization.NavEntryRepository
import template.TemplateComponent
import util.rememberScoped
import kotlin.reflect.KClass

/**
 * Camera graph: builds the camera's view models from the provided services
 * and registers the camera (index 0) and the face selector (index 1) destinations.
 */
class HomeNavigation(id: String, value: String) : BaseNavGraph(id, value) {
    /**
     * The unchecked casts hold because each composition local is stored under the class of its own
     * type, so the key and the value type always match.
     */
    @Composable
    override fun createContent(rootEntry: NavBackStackEntry, navController: NavHostController): Any {
        // Each service is read from a composition local that is created on first use
        val platform = local(NavEntryRepository::class)
        val core = local(CoreComponent::class)
        val storage = local(VelsaliaSource::class)
        val media = local(MediaComponent::class)
        val template = local(TemplateComponent::class)
        val navigationManager = local(NavBackStackOwner::class)
        val snackbar = local(SnackbarState::class)

        // All locals are read here in the composable body, and the factory lambda captures them.
        // The component is tied to rootEntry.
        return rememberScoped(rootEntry, "camera-graph") {
            CameraGraphComponent(
                capture = { handle, input ->
                    FaceSelectViewModel(
                        handle, input,
                        core.getGetCorrectlyRotatedBitmap(),
                        storage.getRecord(),
                        ScaleDownBitmap(core.getScaleBitmap()),
                        navigationManager,
                        snackbar,
                        media.getFaceSaver(),
                        platform.eventTracker(),
                        template.getIdRepository(),
                        template.getIdUpdater(),
                        SaveDownSampledPngCopyOfUri(core.getSaveBitmapToAppLocalFiles()),
                    )
                },
                faceSelector = { input ->
                    NorvaTecViewModel(input as CameraDirections.FaceSelector.Input, media.getGetSelectedFacesById(), navigationManager)
                },
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun ActionHandler.registerDestination() {
        // Both destinations are drawn by CameraDestinationContent with this graph and the action
        // handler; only the route and the index differ.
        context.composable(FaceSelectorWrapper.INSTANCE.getTitle(), FaceSelectorWrapper.INSTANCE.getItems() as List<NamedNavArgument>) {
            CameraDestinationContent(this@HomeNavigation, this@registerDestination, it, 0)
        }

        context.composable(CameraFaceSelector.INSTANCE.getTitle(), CameraFaceSelector.INSTANCE.getItems() as List<NamedNavArgument>) {
            CameraDestinationContent(this@HomeNavigation, this@registerDestination, it, 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun <T : Any> local(type: KClass<T>): T = (dependencyLocals.getOrPut(type) {
        // The default factory runs only when no provider above this composable supplies a
        // value, so a missing provider fails at the first read.
        compositionLocalOf<T> {
            throw IllegalStateException("No provider found for ${type.simpleName}")
        }
    } as CompositionLocal<T>).current
}

/**
 * The camera graph's component: the view-model builders of its two destinations.
 */
class CameraGraphComponent(
    val capture: (androidx.lifecycle.SavedStateHandle, ArgValue) -> FaceSelectViewModel,
    val faceSelector: (ArgValue) -> NorvaTecViewModel,
)
