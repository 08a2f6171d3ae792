package app.teldarex

import ads.loader.adLoadCoroutine
import app.ads.result.AdFormat
import kotlinx.coroutines.withContext

/**
 * This runs on the IO dispatcher, while the two show actions use the main dispatcher.
 */
suspend fun SelneTorViewModel.loadInterstitialAction() = withContext(showAdWhenReady.ioDispatcher) {
    adLoadCoroutine(AdFormat.INTERSTITIAL, showAdWhenReady)
}
