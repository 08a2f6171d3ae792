/*
 * Assembles the quick preview view model for a session from thirteen arguments. A few come from
 * the component's providers; the rest are graph services, each null-checked, drawn from the app
 * config, tracking, meme, share and app-state components.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.component.AppComponent2
import app.inject.SessionComponent
import app.meme.actions.QuickPreviewViewModel
import dagger.internal.Preconditions

class ProfileViewModelFactory(
    private val component: SessionComponent
) : ViewModelProvider.Factory {

    /**
     * The requested class is not consulted; the result is always a QuickPreviewViewModel cast
     * unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        val factory = component.run {
            // graph.appConfig is cast to AppComponent2 for the core bindings and the event bus, so
            // a different config type throws before construction.
            QuickPreviewViewModel(
                userFactory.get(),
                Preconditions.checkNotNullFromComponent((graph.appConfig as AppComponent2).coreBindings()),
                Preconditions.checkNotNullFromComponent((graph.appConfig as AppComponent2).eventBus()),
                Preconditions.checkNotNullFromComponent(graph.trackingComponent.eventTracker()),
                stateHolder.get(),
                Preconditions.checkNotNullFromComponent(graph.memeComponent.memeRepository()),
                Preconditions.checkNotNullFromComponent(graph.appStateHolder.velsaliaSource()),
                Preconditions.checkNotNullFromComponent(graph.memeComponent.memeConfig()),
                Preconditions.checkNotNullFromComponent(graph.memeComponent.memeExporter()),
                Preconditions.checkNotNullFromComponent(graph.appStateHolder.faceRepository()),
                previewState.get(),
                Preconditions.checkNotNullFromComponent(graph.memeComponent.memeHistory()),
                Preconditions.checkNotNullFromComponent(graph.shareComponent.shareHandler())
            )
        }
        return factory as T
    }
}
