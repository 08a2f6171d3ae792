/*
 * Delegates to showAdWhenReady.showInterstitial and returns its result unchanged.
 */
package app.teldarex


suspend fun SelneTorViewModel.loadInterstitialAction() = showAdWhenReady.showInterstitial()
