package app.navigation2

import androidx.navigation.NavController
import app.nav.route.NavEntry
import java.util.UUID

/**
 * NavBackStackOwner over a NavController. Routes are the entry's path with its JSON input.
 */
class NavigationDispatcher(val navController: NavController) : NavBackStackOwner {

    override fun navigate(command: NavCommand, options: NavigationOptions) {
        val entry = command as? NavEntry
            ?: throw IllegalArgumentException("Cannot navigate to $command: not a route entry")
        val current = navController.currentDestination
        navController.navigate(entry.route) {
            if (options.clearBackstack) {
                // Popping up to the root graph, not inclusive, leaves an empty back stack.
                popUpTo(navController.graph.id) { inclusive = false }
            } else if (options.popUpToThisInclusive && current != null) {
                popUpTo(current.id) { inclusive = true }
            }
            launchSingleTop = options.singleTop
        }
    }

    override fun navigateBack() {
        navController.popBackStack()
    }

    override fun setResult(key: String, json: String) {
        navController.previousBackStackEntry?.savedStateHandle?.set(key, Pair(UUID.randomUUID(), json))
    }
}
