package app.ads.result

/**
 * Show side of the ads (AdLoader2): each call waits for a loaded ad, hands it to the activity to show and
 * returns how the show ended.
 */
interface AdLoadListener {
    suspend fun showInterstitial(): AdLoadResult

    suspend fun showRewardedAd(): AdLoadResult
}
