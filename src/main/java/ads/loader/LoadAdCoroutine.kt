/*
 * Runs one load under the loader's mutex. A queued caller then finds the earlier ad still held and
 * gets Success.
 */
package ads.loader

import app.ads.result.AdFormat
import app.ads.result.AdLoadResult
import kotlinx.coroutines.sync.withLock

suspend fun loadAdCoroutine(
    adLoader: AdLoader,
    format: AdFormat
): AdLoadResult = adLoader.mutex.withLock {
    when (format) {
        AdFormat.INTERSTITIAL -> adLoader.loadInterstitial()
        AdFormat.REWARDED -> adLoader.loadRewarded()
    }
}
