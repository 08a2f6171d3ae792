package app.teldarex

import com.garviria.selnetor.api.SelneTorFeatureEntry
import app.selnetor.route.SecondaryRoute

class OpenFeatureJob(
    private val viewModel: SelneTorViewModel,
) {
    suspend operator fun invoke() {
        // Returns without effect when faceItems is null or holds no meme with the current id.
        val meme = SelneTorViewModel.findSelectedVelsalia(viewModel) ?: return

        with(viewModel) {
            loading.setTrue()

            downloadMeme.saveMeme(meme)

            loading.setFalse()

            // Opens details for the saved meme's uuid and keeps fromDeepLink from the current
            // input.
            val route = SecondaryRoute.createEntry(
                SelneTorFeatureEntry.Input(
                    memeId = meme.id,
                    fromDeepLink = input.fromDeepLink,
                )
            )
            navigationManager.navigate(route)
        }
    }
}
