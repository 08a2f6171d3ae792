package main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.dataStore
import app.identity2.FirstOpenStore
import app.navigation2.Navigator
import kotlinx.coroutines.Dispatchers

/**
 * Makes [MainViewModel] over the first-open flag in the app's settings DataStore, read from the
 * application in the creation extras.
 */
class MainViewModelFactory(val navigator: Navigator) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
        return MainViewModel(FirstOpenStore(application.dataStore, Dispatchers.IO)) as T
    }
}
