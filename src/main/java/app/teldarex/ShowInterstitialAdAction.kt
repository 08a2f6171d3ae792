/*
 * Has the same body as showInterstitialAction: it loads an interstitial ad on loadNewAd's main
 * dispatcher.
 */
package app.teldarex

import ads.loader.loadAdCoroutine
import app.ads.result.AdFormat
import kotlinx.coroutines.withContext

suspend fun SelneTorViewModel.showInterstitialAdAction() {
    withContext(loadNewAd.mainDispatcher) {
        loadNewAd.loadAdCoroutine(AdFormat.INTERSTITIAL)
    }
}
