/*
 * Picks the AdLoader2 show call for the ad format and returns that call's result.
 */
package ads.loader

import app.ads.result.AdFormat
import app.ads.result.AdLoadResult

suspend fun adLoadCoroutine(
  adFormat: AdFormat,
  loader: AdLoader2
): AdLoadResult =
  when (adFormat) {
    AdFormat.INTERSTITIAL -> loader.showInterstitial()
    AdFormat.REWARDED -> loader.showRewardedAd()
  }
