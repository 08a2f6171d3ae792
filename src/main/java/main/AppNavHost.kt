package main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.NavCommand
import app.navigation2.Navigator
import core.NavigationHandler
import core.dependencyLocals

/**
 * The app's navigation host: every feature graph of the [Navigator] local registers its
 * destinations, starting at [MainViewModel.destinationId]. Nothing is shown until that is known.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AppNavHost(navController: NavHostController, viewModel: MainViewModel) {
    val startDestination = viewModel.destinationId.collectAsStateWithLifecycle().value ?: return
    val navigator = (dependencyLocals.getValue(Navigator::class) as ProvidableCompositionLocal<Navigator>).current
    val handler = (dependencyLocals.getValue(NavigationHandler::class) as ProvidableCompositionLocal<NavigationHandler>).current
    val graphs = remember(navigator) { navigator.navigate().values.map { it as BaseNavGraph } }
    NavHost(navController, startDestination) {
        // Commands a destination hands back are carried out by the activity's navigation handler.
        val actionHandler = ActionHandler(this, navController) { command: Any?, _: Any? ->
            handler.navigate(command as NavCommand)
        }
        graphs.forEach { graph ->
            with(graph) { actionHandler.registerDestination() }
        }
    }
}
