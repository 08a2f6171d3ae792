package app.camera

import app.nav.route.FaceSelector
import app.nav.route.NavRoute
import app.navigation2.NavBackStackOwner
import app.navigation2.NavCommand
import androidx.navigation.NavType

/**
 * The camera capture destination: route "camera" without an argument; its result comes back
 * under "camera-output" as CameraFeatureEntry.Output.
 */
object CameraDestination {
    @JvmField
    val route = NavRoute(FaceSelector(0, 0), "camera", 9)

    @JvmStatic
    fun getPolicy(): NavType<*> = route.policy

    /** Opens [request] (a camera or other feature entry) through [navigator]. */
    @JvmStatic
    fun show(navigator: NavBackStackOwner, request: NavCommand) {
        navigator.navigate(request)
    }
}
