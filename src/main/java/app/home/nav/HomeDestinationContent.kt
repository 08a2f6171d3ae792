package app.home.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.home.feature.HomeViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.meme.ui.HomeScreenHost
import app.nav.route.NavRoute
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph

/**
 * Screen 4 of ScreenDestination: the Home destination. The graph component is built on the
 * entry, the Home view model is scoped to the entry, and the Home container is shown with it and
 * the meme feed's view model.
 */
@Composable
fun HomeDestinationContent(
    resolver: BaseNavGraph,
    route: ActionHandler,
    handler: NavRoute,
    entry: NavBackStackEntry,
) {
    val component = resolver.createContent(entry, route.request) as HomeFeatureComponentFactory
    // The key never changes, so one factory is kept across recompositions.
    val factory = remember(null) { HomeFeatureViewModelFactory(component, entry, handler) }
    val viewModel = viewModel<HomeViewModel>(
        viewModelStoreOwner = entry,
        key = null,
        factory = factory,
        extras = entry.defaultViewModelCreationExtras,
    )
    // The meme feed's view model is scoped to the same entry, with the same input.
    val feedViewModel = viewModel<app.home2.HomeViewModel>(
        viewModelStoreOwner = entry,
        key = "meme-feed",
        factory = remember(null) {
            viewModelFactory {
                initializer {
                    app.home2.HomeViewModel(
                        component.account.getCategorySource(),
                        component.navigationManager,
                        component.platform.eventTracker(),
                        factory.input(),
                        component.account.getGetRecentMemeplates(),
                    )
                }
            }
        },
    )
    HomeScreenHost(viewModel, feedViewModel)
}
