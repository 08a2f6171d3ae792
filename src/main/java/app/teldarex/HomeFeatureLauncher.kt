/*
 * On the first call, sets the stored closed flag and navigates to a fresh home entry; on any later
 * call it only navigates back.
 */
package app.teldarex

import home.HomeFeature
import app.navigation2.NavigationOptions
import com.garviria.home.api.HomeFeatureEntry

suspend fun SelneTorViewModel.launchHomeFeature() {
    val wasClosedOnce = detailsWasClosedOnce.readData() == true
    if (wasClosedOnce) {
        navigationManager.navigateBack()
        return
    }
    // The flag is written before navigating, so a repeated call takes the back branch.
    detailsWasClosedOnce.writeData(true)
    val entry = HomeFeature.entry.createEntry(HomeFeatureEntry.Input(null, null))
    navigationManager.navigate(
        entry,
        NavigationOptions(true, true, 0)
    )
}
