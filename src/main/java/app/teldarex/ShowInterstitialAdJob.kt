package app.teldarex

import app.ads.result.AdFormat

class ShowInterstitialAdJob(
    private val viewModel: SelneTorViewModel,
) {
    suspend operator fun invoke() {
        // Loads an interstitial ad. This job does not show it.
        viewModel.loadNewAd.invoke(AdFormat.INTERSTITIAL)
    }
}
