package ads.loader

import app.ads.result.AdLoadResult
import app.ads.result.Failure
import app.ads.result.Success
import app.logging.Logs
import app.scope.InnerClassCollector
import com.google.android.gms.internal.ads.ep_2
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class RewardedLoadCallback(
    val continuation: CancellableContinuation<AdLoadResult>,
    val adLoader: AdLoader
) : InnerClassCollector<ep_2>() {

    /**
     * The continuation must be resumed exactly once, or the suspended load never returns.
     */
    override fun onLoadFailed(adError: rk.j_2) {
        Logs.log.tag("Ads")

        Logs.log.error("Rewarded ad load failed: " + (adError.c as String))
        // The error message becomes the Failure result; a non-String value throws.
        continuation.resume(Failure(adError.c as String))

    }

    override fun adLoaded(ad: ep_2) {
        Logs.log.tag("Ads")
        Logs.log.info("Rewarded ad was loaded. ${ad.a}")

        // The ad is stored before resuming, so it is held once the load returns Success.
        adLoader.loadedAdHolder.rewardedAd.value = ad

        continuation.resume(Success.instance)
    }
}
