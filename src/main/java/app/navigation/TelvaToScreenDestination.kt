package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.nav.route.NavRoute
import app.navigation2.ActionHandler
import app.telvato.SearchViewModel
import app.utils.SearchRoute

/**
 * Content of the Explore destination: the graph's component on [entry], the view model made from
 * it and the entry's input, then the search screen.
 */
@Composable
fun TelvaToScreenDestination(
    graph: FeatureRouteEntry,
    route: ActionHandler,
    handler: NavRoute,
    entry: NavBackStackEntry,
) {
    val component = graph.createContent(entry, route.request)
    // The key never changes, so one factory is kept for the entry.
    val factory = remember(null) { InputViewModelFactory(component, entry, handler) }
    val viewModel = viewModel<SearchViewModel>(
        viewModelStoreOwner = entry,
        key = null,
        factory = factory,
        extras = entry.defaultViewModelCreationExtras,
    )
    SearchRoute(viewModel)
}
