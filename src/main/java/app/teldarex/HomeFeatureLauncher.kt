package app.teldarex

import app.home.FeatureEntryRegistry
import app.navigation2.NavigationOptions
import com.garviria.home.api.HomeFeatureEntry

/**
 * If the closed-once flag is set, this only navigates back; otherwise it sets the flag and opens
 * home with empty input.
 */
suspend fun SelneTorViewModel.launchHomeFeature() {
    val wasClosedOnce = detailsWasClosedOnce.store.get()
    if (wasClosedOnce) {
        navigationManager.navigateBack()
        return
    }
    setClosedOnce.store.set(true)
    val entry = FeatureEntryRegistry.homeFeature.create(HomeFeatureEntry.Input(null, null))
    // Home opens with the backstack cleared, and singleTop keeps a second copy from being stacked.
    navigationManager.navigate(
        entry,
        NavigationOptions(clearBackstack = true, singleTop = true)
    )
}
