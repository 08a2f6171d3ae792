package app.ads.result

/**
 * The full-screen ad kinds AdLoader can load and show. loadAdCoroutine and adLoadCoroutine branch
 * on every value.
 */
enum class AdFormat {
    INTERSTITIAL,
    REWARDED,
}
