/*
 * Runs a suspend block in a child coroutine scope after giving that scope's Job and the page index
 * to a CollectorGuard. A CollectCancelException carrying this collector ends the collection
 * quietly, and any other one propagates.
 */
package app.paging

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

internal class Collector(awaitNotLoading: Boolean) {
    private val guard = CollectorGuard(this, awaitNotLoading)
    suspend fun collectWithCancel(pageIndex: Int, block: suspend () -> Unit) {
        try {
            coroutineScope {
                guard.enqueue(pageIndex, checkNotNull(coroutineContext[Job]))
                block()
            }
        } catch (e: CollectCancelException) {
            // Only cancellations raised for this collector are swallowed.
            if (e.collector !== this) {
                throw e
            }
        }
    }
}
