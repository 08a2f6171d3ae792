package app.selnetor.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.meme.ui.MemeDetailRoute
import app.nav.route.NavRoute
import app.navigation2.ActionHandler
import app.selnetor.di.SecondaryViewModelFactory
import app.selnetor.di.SelneTorNavGraph
import app.teldarex.SelneTorViewModel

/**
 * Content of a SelneTor destination: the graph's component on [entry], the view model made from
 * it and the entry's input, then the screen. Index 6 is the "Save or Share" details screen; the
 * text editor (index 7) is not registered.
 */
@Composable
fun DestinationContent(
    graph: SelneTorNavGraph,
    route: ActionHandler,
    handler: NavRoute,
    index: Int,
    entry: NavBackStackEntry,
) {
    check(index == 6) { "No SelneTor destination for index $index" }
    val component = graph.createContent(entry, route.request)
    // The key never changes, so one factory is kept for the entry.
    val factory = remember(null) { SecondaryViewModelFactory(component, entry, handler) }
    val viewModel = viewModel<SelneTorViewModel>(
        viewModelStoreOwner = entry,
        key = null,
        factory = factory,
        extras = entry.defaultViewModelCreationExtras,
    )
    MemeDetailRoute(viewModel)
}
