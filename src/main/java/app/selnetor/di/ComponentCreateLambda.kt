package app.selnetor.di

import app.ads.result.ResultSource
import app.appstate.AppStateHolder
import app.component.AppComponent
import app.handles.HandleStore
import app.selnetor.component.SelneTorComponent
import app.navigator.NavigatorRegistry
import app.registry.HandleRegistry
import app.savedstate.SavedStateHandleProvider
import app.stack.StackUpdateListener
import e8.q_2
import serialization.NavEntryRepository

/**
 * This holds the resolved dependencies so that SelneTorComponent is built only when this lambda
 * is invoked, not when it is created.
 */
class ComponentCreateLambda (
    val entryManager: NavEntryRepository,
    val memberEntries: AppStateHolder,
    val eventRepository: NavigatorRegistry,
    val handleRegistry: HandleStore,
    val licenseProvider: SavedStateHandleProvider,
    val navigator: AppComponent,
    val parentState: ResultSource,
    val onStackUpdated: StackUpdateListener,
    val featureName: HandleRegistry,
    val parentViewModel: q_2,
)  : () -> Any {
    /**
     * Argument order must match SelneTorComponent's constructor. Each call returns a new
     * component.
     */
    override fun invoke(): Any {
        return SelneTorComponent(
            entryManager,
            memberEntries,
            eventRepository,
            handleRegistry,
            licenseProvider,
            navigator,
            parentState,
            onStackUpdated,
            featureName,
            parentViewModel
        )
    }
}
