/*
 * Finishes one suspended interstitial load started by AdLoader. On failure it resumes with the SDK
 * error message; on success it stores the ad in the loader's holder, then resumes with Success.
 */
package ads.loader

import app.ads.result.AdLoadResult
import app.ads.result.Failure
import app.ads.result.Success
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

class InterstitialLoadCallback(
    val continuation: CancellableContinuation<AdLoadResult>,
    val adLoader: AdLoader
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Timber.tag applies only to the next log call, which here is the Timber.e below.
        Timber.tag("Ads")

        Timber.e("Interstitial ad load failed: " + (adError.message as String))
        continuation.resume(Failure(adError.message as String))

    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Timber.tag("Ads")
        Timber.i("Interstitial ad was loaded. ${interstitialAd.adUnitId}")

        // The ad is stored before resuming, so the resumed caller already finds it in the holder.
        adLoader.loadedAdHolder.interstitialAd.value = interstitialAd

        continuation.resume(Success.INSTANCE)
    }
}
