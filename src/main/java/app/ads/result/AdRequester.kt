package app.ads.result

/**
 * Load side of AdLoader: each call keeps at most one loaded ad per format and returns Success at
 * once when one is already held.
 */
interface AdRequester {
    suspend fun loadInterstitial(): AdLoadResult

    suspend fun loadRewarded(): AdLoadResult
}
