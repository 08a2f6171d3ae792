/*
 * Finishes one suspended rewarded-ad load started by AdLoader, in the same way as the interstitial
 * callback. The SDK error message goes back in a Failure, and a loaded ad goes into the holder
 * before Success.
 */
package ads.loader

import app.ads.result.AdLoadResult
import app.ads.result.Failure
import app.ads.result.Success
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

class RewardedLoadCallback(
    val continuation: CancellableContinuation<AdLoadResult>,
    val adLoader: AdLoader
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Timber.tag("Ads")

        Timber.e("Rewarded ad load failed: " + (adError.message as String))
        continuation.resume(Failure(adError.message as String))

    }

    override fun onAdLoaded(ad: RewardedAd) {
        Timber.tag("Ads")
        Timber.i("Rewarded ad was loaded. ${ad.adUnitId}")

        // Written first so the ad is in the holder by the time the caller continues; a suspended
        // loadRewardedAd also wakes on this write.
        adLoader.loadedAdHolder.rewardedAd.value = ad

        continuation.resume(Success.INSTANCE)
    }
}
