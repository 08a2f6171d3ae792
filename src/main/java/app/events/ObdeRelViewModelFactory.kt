/*
 * Supplies ObdeRelViewModel to the lifecycle library, pulling each of its eight constructor
 * arguments from the app component held by the scoped component.
 */
package app.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.component.ScopedComponent

/**
 * component is read on every create call, so each call makes a new view model with freshly fetched
 * dependencies.
 */
class ObdeRelViewModelFactory(val component: ScopedComponent) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and a ObdeRelViewModel is always returned, so requesting another class
     * fails at the caller's cast. A missing dependency fails here with NullPointerException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are positional and must follow ObdeRelViewModel's parameter order; the
        // snackbar is the only one taken without a null check.
        @Suppress("UNCHECKED_CAST")
        return ObdeRelViewModel(
            component.appComponent.snackbarProvider.get(),

            component.appComponent.storageManager.setDelegateWrapper()
                ?: throw NullPointerException(),

            component.appComponent.authProvider.setMemeplatesApiEnvironment()
                ?: throw NullPointerException(),

            component.appComponent.authProvider.getSettingsSource()
                ?: throw NullPointerException(),

            component.appComponent.storageManager.getDelegateWrapper()
                ?: throw NullPointerException(),

            component.appComponent.contextProvider.getEventTracker()
                ?: throw NullPointerException(),

            component.appComponent.cacheManager.variantProvider
                ?: throw NullPointerException(),

            component.appComponent.cacheManager.overrideRemoteConfig
                ?: throw NullPointerException()
        ) as T
    }
}
