package main

import util.appComponent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.navigation2.Navigator

/**
 * Makes [MainViewModel] over the first-open store of the app component, read from the application
 * in the creation extras.
 */
class MainViewModelFactory(val navigator: Navigator) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
        return MainViewModel(appComponent(application).getFirstOpenStore()) as T
    }
}
