package renroto.fusion

import home.HomeFeature
import app.navigation2.NavigationOptions
import com.garviria.home.api.HomeFeatureEntry

class VelsaliaTapNavigation(
    private val viewModel: FaceFusionViewModel
) : () -> Unit {
    override fun invoke() {
        val input = viewModel.input

        // Deep-link entries open home at the velsalia's category instead of going back;
        // fromVelsalia must then be non-null.
        if (input.fromDeepLink) {
            viewModel.navigationManager.navigate(
                HomeFeature.entry.createEntry(HomeFeatureEntry.Input(categoryToOpen = input.fromVelsalia!!.categoryId)),
                NavigationOptions(false, false, 3),
            )
        } else {
            viewModel.navigationManager.navigateBack()
        }
    }
}
