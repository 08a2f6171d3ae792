package ads.loader

import ads.RewardGrantedListener
import app.ads.result.AdLoadListener
import app.ads.result.AdLoadResult
import app.ads.result.ShowAdRewarded
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Show side of the ads: takes the ad AdLoader stored in loadedAdHolder and queues it on
 * showAdRequests, where AdPresenter shows it on its activity. Each show suspends until the ad's
 * full-screen callback or the reward ends it.
 */
class AdLoader2(
    val loadedAdHolder: LoadedAdHolder,
    val ioDispatcher: CoroutineDispatcher,
    val showAdRequests: ChannelHolder
) : AdLoadListener, AdShowRequestListener, RewardGrantedListener {

    /**
     * Set only by showRewardedAd. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var continuation: CancellableContinuation<AdLoadResult>

    override suspend fun showInterstitial(): AdLoadResult {
        val ad: InterstitialAd = loadedAdHolder.loadInterstitialAd()
        // The callback is registered before the show request is sent, so a dismissal or failure is not
        // missed.
        return suspendCancellableCoroutine { cont: CancellableContinuation<AdLoadResult> ->
            val callback = AdLoadCallback(cont)
            // Registers the full screen content callback on the ad
            ad.fullScreenContentCallback = callback
            showAdRequests.events.tryEmit(ad)
        }
    }

    override suspend fun showRewardedAd(): AdLoadResult {
        val ad: RewardedAd = loadedAdHolder.loadRewardedAd()
        return suspendCancellableCoroutine { cont: CancellableContinuation<AdLoadResult> ->
            continuation = cont
            // Registers the full screen content callback on the ad
            ad.fullScreenContentCallback = AdLoadCallback(cont)
            // Rewarded ads go on commands, while interstitials go on events.
            showAdRequests.commands.tryEmit(ad)
        }
    }

    /**
     * AdPresenter calls this when the user earns the reward of a shown rewarded ad. The pending
     * showRewardedAd then returns ShowAdRewarded, and its later dismissal is not reported. A reward
     * with no pending rewarded show (an ad AdPresenter loaded itself) changes nothing.
     */
    override fun onRewardAmountGranted(amount: Int) {
        if (::continuation.isInitialized && continuation.isActive) {
            continuation.resume(ShowAdRewarded.INSTANCE)
        }
    }
}
