package app.config

import appstate.AppStateHolder
import app.component.AppComponent
import handles.HandleRegistry
import model.ScreenViewModel
import navigation.RouteController
import navigator.NavigatorRegistry
import serialization.NavEntryRepository
import statehandle.SavedStateHandleProvider
import templates.TemplateSource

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
        // Arguments are positional and follow ScreenViewModel's parameter order, not this class's
        // field order. A reorder must match that signature.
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
