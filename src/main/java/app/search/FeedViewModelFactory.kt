/*
 * Creates the meme home view model from a session component. It mixes values read from the
 * component's own providers with meme, face and tracking services taken from its graph.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.inject.SessionComponent
import app.meme.home.MemeHomeViewModel
import dagger.internal.Preconditions

class FeedViewModelFactory(
    private val component: SessionComponent
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so every request yields a MemeHomeViewModel, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        val factory = component.run {
            // Arguments are positional and must follow the constructor's order.
            MemeHomeViewModel(
                userFactory.get(),
                stateHolder.get(),
                navigator.get(),
                Preconditions.checkNotNullFromComponent(graph.trackingComponent.eventTracker()),
                Preconditions.checkNotNullFromComponent(graph.memeComponent.memeRepository()),
                Preconditions.checkNotNullFromComponent(graph.faceComponent.selectedFaceId()),
                Preconditions.checkNotNullFromComponent(graph.memeComponent.observeMemesByFaceId())
            )
        }
        return factory as T
    }
}
