/*
 * Creates the home view model by combining session providers with the input carried by a home
 * feature context.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.feature.HomeFeatureContext
import app.home2.HomeViewModel
import app.home2.SessionComponent2
import app.inject.SessionComponent

class HomeFeatureViewModelFactory(
    private val factoryHolder: SessionComponent,
    private val featureEntry: HomeFeatureContext
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // The session factory is cast to SessionComponent2 to reach its providers; any other
        // implementation throws a ClassCastException here.
        val factory: HomeViewModel = factoryHolder.run {
            (component.sessionFactory as SessionComponent2).providers.run {
                // featureEntry.input is passed through as it is; the other four arguments come
                // from provider get calls.
                HomeViewModel(
                    userFactory.get(),
                    profileFactory.get(),
                    contextProvider.get(),
                    featureEntry.input,
                    configProvider.get()
                )
            }
        }
        ;return factory as T
    }
}
