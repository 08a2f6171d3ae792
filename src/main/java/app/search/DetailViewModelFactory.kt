/*
 * Builds the photo picker view model for a session: the factory takes session-scoped values and
 * graph services from the component and passes them to one constructor, whatever class was
 * requested.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.inject.SessionComponent
import app.photo.PhotoPickerViewModel
import app.photo2.TakePhotoHandler
import dagger.internal.Preconditions

class DetailViewModelFactory(
    private val component: SessionComponent
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // Graph services are null-checked as they are read, so a missing binding fails here and
        // not later inside the view model.
        val factory = component.run {
            PhotoPickerViewModel(
                userFactory.get(),
                photoStateHolder.get(),
                uploadDeps.get(),
                Preconditions.checkNotNullFromComponent(graph.trackingComponent.eventTracker()),
                TakePhotoHandler(
                    Preconditions.checkNotNullFromComponent(graph.contextProvider.component.getContext())
                )
            )
        }
        return factory as T
    }
}
