/*
 * Holds the eight dependencies read by ComposeDestinationBuilder and turns them into a
 * ScreenViewModel when invoked, serving as the zero-argument function that the view-model factory
 * calls.
 */
package app.config

import core.CoreComponent as AppStateHolder
import app.component.AppComponent
import account.AccountComponent as HandleRegistry
import model.ScreenViewModel
import app.navigation2.NavBackStackOwner as RouteController
import media.MediaComponent as NavigatorRegistry
import serialization.NavEntryRepository
import template.TemplateComponent as SavedStateHandleProvider
import app.face2.VelsaliaSource as TemplateSource

/**
 * Creates the screen's view model from the dependencies read in
 * [ComposeDestinationBuilder.provideViewModel].
 */
class EntryViewModelInitializer(
    val navController: RouteController,
    val resolver: AppComponent,
    val navigator: NavigatorRegistry,
    val stateHolder: SavedStateHandleProvider,
    val resultStore: TemplateSource,
    val ownerScope: AppStateHolder,
    val handleHolder: HandleRegistry,
    val entryCache: NavEntryRepository,
) : Function0<ScreenViewModel> {

    override fun invoke(): ScreenViewModel {
        // The arguments are positional, so their order follows ScreenViewModel's parameter list
        // rather than this constructor's order; each call creates a new instance.
        return ScreenViewModel(
            entryCache,
            stateHolder,
            resultStore,
            navigator,
            ownerScope,
            resolver,
            handleHolder,
            navController,
        )
    }
}
