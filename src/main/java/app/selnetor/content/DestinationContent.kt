package app.selnetor.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.meme.ui.MemeDetailRoute
import app.nav.route.NavRoute
import app.navigation2.ActionHandler
import app.meme.compose.MemeEditorRoute
import app.selnetor.component.SelneTorComponent
import app.selnetor.di.SecondaryViewModelFactory
import app.selnetor.di.SelneTorViewModelFactory
import app.selnetor.di.SelneTorNavGraph
import app.teldarex.SelneTorViewModel

/**
 * Content of a SelneTor destination: the graph's component on [entry], the view model made from
 * it and the entry's input, then the screen. Index 6 is the "Save or Share" details screen, index 7
 * the text editor.
 */
@Composable
fun DestinationContent(
    graph: SelneTorNavGraph,
    route: ActionHandler,
    handler: NavRoute,
    index: Int,
    entry: NavBackStackEntry,
) {
    check(index == 6 || index == 7) { "No SelneTor destination for index $index" }
    val component = graph.createContent(entry, route.request)
    if (index == 7) {
        // The text editor: its view model from the component's text editor part and the entry's input.
        val editorFactory = remember(null) { SelneTorViewModelFactory((component as SelneTorComponent).textEditor, entry, handler) }
        val editorViewModel = viewModel<app.selnetor.SelneTorViewModel>(
            viewModelStoreOwner = entry,
            key = null,
            factory = editorFactory,
            extras = entry.defaultViewModelCreationExtras,
        )
        MemeEditorRoute(editorViewModel)
        return
    }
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
