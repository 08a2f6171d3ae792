package app.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Base of the feature graphs the app's NavHost registers: each adds its destinations to the
 * host's graph and builds, on a destination's root entry, the graph-scoped component its screens
 * get their view models from.
 */
abstract class BaseNavGraph(route: String, label: String) {

    /** Builds the graph-scoped component for [rootEntry], reading dependencies from composition locals. */
    @Composable
    abstract fun createContent(rootEntry: NavBackStackEntry, navController: NavHostController): Any

    /** Adds this graph's destinations through the handler's NavGraphBuilder context. */
    abstract fun ActionHandler.registerDestination()
}
