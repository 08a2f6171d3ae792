package app.cyvinex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.nav.route.NavRoute
import app.navigation2.ActionHandler
import renroto.fusion.FaceFusionRoute
import renroto.fusion.FaceFusionViewModel

/**
 * Content of the face-fusion destination (ScreenDestination index 8): the graph's component on
 * [entry], the view model made from it and the entry's input, then the screen.
 */
@Composable
fun CyviNexScreenDestination(
    graph: CyviNexNavGraphBuilder,
    route: ActionHandler,
    handler: NavRoute,
    entry: NavBackStackEntry,
) {
    val component = graph.createContent(entry, route.request)
    // The key never changes, so one factory is kept for the entry.
    val factory = remember(null) { CyviNexInputViewModelFactory(component, entry, handler) }
    val viewModel = viewModel<FaceFusionViewModel>(
        viewModelStoreOwner = entry,
        key = null,
        factory = factory,
        extras = entry.defaultViewModelCreationExtras,
    )
    FaceFusionRoute(viewModel)
}
