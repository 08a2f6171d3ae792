package ads.loader

import app.ads.result.AdLoadResult
import app.ads.result.ShowAdDismissed
import app.ads.result.ShowAdFailedToShow
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the suspended show call. Resuming the same continuation twice throws
 * IllegalStateException, so a show the reward already ended (AdLoader2.onRewardAmountGranted) is
 * not resumed again.
 */
class AdLoadCallback(
  private val continuation: CancellableContinuation<AdLoadResult>
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        if (continuation.isActive) continuation.resume(ShowAdDismissed.INSTANCE)
    }

    /**
     * Casts p0.message to String, so a non-String value throws ClassCastException.
     */
    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        if (continuation.isActive) continuation.resume(ShowAdFailedToShow(p0.message as String))
    }
}
