/*
 * Asks the view model's ad requester to load an interstitial; nothing is shown here.
 */
package app.teldarex


class ShowInterstitialAdJob(
    private val viewModel: SelneTorViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loadNewAd.loadInterstitial()
    }
}
