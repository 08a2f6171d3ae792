package ads.loader

import app.ads.result.AdLoadResult
import app.ads.result.ShowAdDismissed
import app.ads.result.ShowAdFailedToShow
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the suspended show call. Resuming the same continuation twice throws
 * IllegalStateException.
 */
class AdLoadCallback(
  private val continuation: CancellableContinuation<AdLoadResult>
) : rk.r_2() {

    override fun a() = continuation.resume(ShowAdDismissed)

    /**
     * Casts p0.c to String, so a non-String value throws ClassCastException.
     */
    override fun c(p0: kl.j_2) =
        continuation.resume(ShowAdFailedToShow(p0.c as String))
}
