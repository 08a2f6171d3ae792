/*
 * Loads interstitial and rewarded ads and reports the outcome as an AdLoadResult. Each load
 * suspends until its callback stores the ad in the shared LoadedAdHolder and resumes it, unless
 * the holder already has one. The mutex is not taken here; loadAdCoroutine holds it around each
 * call.
 */
package ads.loader

import android.content.Context
import app.ads.result.AdLoadResult
import app.ads.result.AdRequester
import app.ads.result.Success
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

class AdLoader(
    val loadedAdHolder: LoadedAdHolder,
    val context: Context,
    val mainDispatcher: CoroutineDispatcher,
    val interstitialAdUnitId: String,
    val rewardedAdUnitId: String
) : AdRequester {

    /**
     * Held by loadAdCoroutine, so only one load through that function runs at a time.
     */
    val mutex = Mutex()

    override suspend fun loadInterstitial(): AdLoadResult =
        suspendCancellableCoroutine { continuation ->
            if (loadedAdHolder.interstitialAd.value != null) {
                // An ad still waiting in the holder counts as success, so no new request is sent
                // until that ad is taken.
                continuation.resume(Success.INSTANCE)
            } else {
                InterstitialAd.load(
                    context,
                    interstitialAdUnitId,
                    AdRequest.Builder().build(),
                    InterstitialLoadCallback(continuation, this)
                )
            }
        }

    override suspend fun loadRewarded(): AdLoadResult =
        suspendCancellableCoroutine { continuation ->
            if (loadedAdHolder.rewardedAd.value != null) {
                continuation.resume(Success.INSTANCE)
            } else {
                RewardedAd.load(
                    context,
                    rewardedAdUnitId,
                    AdRequest.Builder().build(),
                    RewardedLoadCallback(continuation, this)
                )
            }
        }
}
