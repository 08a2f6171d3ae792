package main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contracts.FirstOpenStoreContract
import home.HomeFeature
import landing.LandingRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Chooses the start destination once: the welcome (landing) screen on a first open, Home
 * afterwards. Null until the first-open flag has been read.
 */
class MainViewModel(private val firstOpenStore: FirstOpenStoreContract) : ViewModel() {

    private val _destinationId = MutableStateFlow<String?>(null)
    val destinationId: StateFlow<String?> = _destinationId.asStateFlow()

    init {
        viewModelScope.launch {
            val opened = firstOpenStore.hasEverBeenOpened.first()
            _destinationId.value = if (opened) HomeFeature.entry.route else LANDING_ROUTE
            // Marked once welcome is chosen, so the next launch starts at Home.
            if (!opened) {
                firstOpenStore.setHasEverBeenOpened()
            }
        }
    }

    companion object {
        /** The route of landing.LandingRoute ("landing", no argument). */
        val LANDING_ROUTE = LandingRoute.route
    }
}
