package nav.factory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.KeyedProvider
import app.obderel.ui.MemeGeneratorScreen
import app.obderel.ui.MemeGeneratorViewModel

/**
 * Content of the generator destination (screen index 9): the graph component of [entry], the view
 * model made by its factory from the route input [argument], and the progress screen.
 */
@Composable
fun MemeGeneratorRoute(graph: BaseNavGraph, handler: ActionHandler, entry: NavBackStackEntry, argument: KeyedProvider) {
    val component = graph.createContent(entry, handler.request) as MemeGeneratorComponent
    val factory = remember(entry, component) { MemeGeneratorViewModelFactory(component, entry, argument) }
    val viewModel = viewModel<MemeGeneratorViewModel>(viewModelStoreOwner = entry, factory = factory)
    MemeGeneratorScreen(viewModel)
}
