package ads.loader

import android.content.Context
import app.ads.result.AdLoadResult
import app.ads.result.AdRequester
import app.ads.result.Success
import app.bridge.TaggedHolder
import com.google.android.gms.internal.ads.ep_2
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
     * Taken by loadAdCoroutine, so requests from this loader never overlap.
     */
    val mutex = Mutex()

    suspend fun loadInterstitial(): AdLoadResult =
        suspendCancellableCoroutine { continuation ->
            if (loadedAdHolder.interstitialAd.value != null) {
                // An ad already held means no new request; Success returns at once.
                continuation.resume(Success.instance)
            } else {
                // No cancellation handler is registered: a cancelled caller leaves the request
                // running, and its later result is dropped while the ad is still stored.
                al.a_2.a(
                    context,
                    interstitialAdUnitId,
                    rk.e_2(TaggedHolder(29)),
                    InterstitialLoadCallback(continuation, this)
                )
            }
        }

    suspend fun loadRewarded(): AdLoadResult =
        suspendCancellableCoroutine { continuation ->
            if (loadedAdHolder.rewardedAd.value != null) {
                continuation.resume(Success.instance)
            } else {
                ep_2.a(
                    context,
                    rewardedAdUnitId,
                    rk.e_2(TaggedHolder(29)),
                    RewardedLoadCallback(continuation, this)
                )
            }
        }
}
