package app.welcome

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.navigation2.DefaultKeyed
import app.navigation2.NavBackStackOwner
import app.navigation2.NavigationOptions
import com.garviria.home.api.HomeFeatureEntry
import home.HomeFeature
import serialization.EventTracker

/**
 * View model of the welcome (landing) screen shown on a first open: its actions log to
 * [eventTracker] and leave for Home.
 */
class WelcomeViewModel(
    val stateHandle: SavedStateHandle,
    val input: DefaultKeyed,
    val navigationManager: NavBackStackOwner,
    val eventTracker: EventTracker,
) : ViewModel() {

    /** Opens Home with no face, category or meme to show, clearing the welcome screen off the back stack. */
    fun navigateToHome() {
        navigationManager.navigate(
            HomeFeature.entry.createEntry(HomeFeatureEntry.Input()),
            NavigationOptions(true, false, 2),
        )
    }
}
