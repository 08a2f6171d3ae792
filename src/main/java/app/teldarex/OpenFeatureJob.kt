package app.teldarex

import app.meme.ui.navigate
import com.garviria.selnetor.api.SelneTorFeatureEntry
import se.SelneTorFeature

class OpenFeatureJob(
    private val viewModel: SelneTorViewModel,
) {
    suspend operator fun invoke() {
        // Returns without effect when faceItems is null. A loaded list without the current id
        // throws instead.
        val meme = SelneTorViewModel.findSelectedVelsalia(viewModel) ?: return

        with(viewModel) {
            loading.showLoadingLabel()

            downloadMeme.saveMeme(meme)

            loading.hideLoadingLabel()

            // Opens details for the saved meme's uuid and keeps fromDeepLink from the current
            // input.
            val route = SelneTorFeature.entry.route(
                SelneTorFeatureEntry.Input(
                    memeId = meme.uuid,
                    fromDeepLink = input.fromDeepLink,
                )
            )
            navigationManager.navigate(route)
        }
    }
}
