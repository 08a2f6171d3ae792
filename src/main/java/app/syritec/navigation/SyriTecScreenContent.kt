package app.syritec.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.caltatra.SelectInitialMemesScreen
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.KeyedProvider
import app.navigation2.StateProvider
import app.caltatra.SelectInitialMemesViewModel as PickerViewModel
import app.tellalio.SelectInitialMemesViewModel as SyriTecViewModel

/**
 * Content of the SyriTec destinations (ScreenDestination indices 2 and 3): the graph component
 * of this entry, the screen's view-model factory over the entry's input, then the screen.
 */
@Composable
fun SyriTecScreenContent(
    graph: BaseNavGraph,
    handler: ActionHandler,
    route: KeyedProvider,
    entry: NavBackStackEntry,
    index: Int,
) {
    val component = graph.createContent(entry, handler.request) as StateProvider
    when (index) {
        2 -> {
            val factory = remember(entry) { SelectInitialMemesViewModelFactory(component, entry, route) }
            val viewModel = viewModel<PickerViewModel>(viewModelStoreOwner = entry, factory = factory)
            SelectInitialMemesScreen(viewModel)
        }
        else -> {
            val factory = remember(entry) { SyriTecViewModelFactory(component, entry, route) }
            // The flow's view model opens the picker and, on its result, the generator; this
            // destination only holds it.
            viewModel<SyriTecViewModel>(viewModelStoreOwner = entry, factory = factory)
            Box(Modifier.fillMaxSize())
        }
    }
}
