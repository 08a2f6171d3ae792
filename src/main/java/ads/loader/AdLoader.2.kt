package ads.loader

import android.os.RemoteException
import app.ads.result.AdLoadListener
import app.ads.result.AdLoadResult
import com.google.android.gms.internal.ads.cj
import com.google.android.gms.internal.ads.ep_2
import com.google.android.gms.internal.ads.jr_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation

class AdLoader(
    private val loadedAdHolder: LoadedAdHolder,
    private val ioDispatcher: CoroutineDispatcher,
    private val showAdRequests: ChannelHolder
) : AdLoadListener, AdShowRequestListener {

  /**
   * Set only by showRewardedAd. Reading it before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var continuation: Continuation<AdLoadResult>

  suspend fun showInterstitial(): AdLoadResult {
    val ad: al.a_2 = loadedAdHolder.loadInterstitialAd()
    // The callback is registered before the show request is sent, so a dismissal or failure is not
    // missed.
    return suspendCancellableCoroutine { cont: CancellableContinuation<AdLoadResult> ->
      val callback = AdLoadCallback(cont)
      // Registers the full screen content callback on the ad
      try {
        (ad as cj).c?.Q2(xk.r_2(callback))
      } catch (e: RemoteException) {
        // A RemoteException is only logged, and the show request is still sent.
        jr_2.i("#007 Could not call remote method.", e)
      }
      showAdRequests.events.i(ad)
    }
  }

  suspend fun showRewardedAd(): AdLoadResult {
    val ad: ep_2 = loadedAdHolder.loadRewardedAd()
    return suspendCancellableCoroutine { cont: CancellableContinuation<AdLoadResult> ->
      continuation = cont
      // Registers the full screen content callback on the ad
      ad.d.g = AdLoadCallback(cont)
      // Rewarded ads go on commands, while interstitials go on events.
      showAdRequests.commands.i(ad)
    }
  }
}
