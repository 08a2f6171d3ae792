package nav

import util.appComponent
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import app.navigation2.NavigationDispatcher
import app.navigation2.Navigator
import core.NavigationHandler

/**
 * The activity's navigator: the feature graphs of the app (by entry class) and the
 * [NavigationHandler] that moves [navController] between their destinations.
 */
class AppNavigator(
    private val activity: ComponentActivity,
    val navController: NavHostController,
) : Navigator {

    private val handler: NavigationHandler by lazy { NavigationDispatcher(navController) }

    /** The application holds the app component, which collects the feature graphs. */
    override fun navigate(): Map<*, *> = appComponent(activity.application).navigate()

    fun navigationHandler(): NavigationHandler = handler
}
