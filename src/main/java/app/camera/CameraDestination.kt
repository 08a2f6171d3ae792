package app.camera

import androidx.navigation.NavType
import app.nav.route.NavRoute
import app.navigation2.KeyedProvider
import app.navigation2.NavBackStackOwner
import app.navigation2.NavCommand

/**
 * The in-app camera destination (camera graph, index 0): it takes no input, so its route is the
 * bare base path, and it hands a [com.garviria.camera.api.CameraFeatureEntry.Output] back under
 * "camera-output".
 */
object CameraDestination {

    /** The camera route has no argument: an empty key, which the destination reads as no input. */
    private object NoArgument : KeyedProvider {
        override fun getPolicy(): NavType<*> = NavType.StringType

        override fun getKey(): String = ""
    }

    @JvmField
    val route = NavRoute(NoArgument, "camera", 9)

    fun getPolicy(): NavType<*> = route.getPolicy()

    /** Opens [request] (a camera or other feature entry) through [navigator]. */
    @JvmStatic
    fun show(navigator: NavBackStackOwner, request: NavCommand) {
        navigator.navigate(request)
    }
}
