package app.core.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs [block] on [input] while a holder for the calling job is installed in
 * [savedHolder], serialized through the holder's mutex.
 */
class ScopedResourceCoroutine(
    val lock: HolderMode,
    val savedHolder: ComponentHolder,
    val block: suspend (Any?) -> Any?,
    val input: Any?,
) {

    suspend fun CoroutineScope.invokeSuspend(): Any? {
        // This throws if the coroutine context has no Job.
        val job = this.coroutineContext[Job]!!
        val localHolder = ScopedHolder(lock, job)
        // The holder is installed before the mutex is taken, so it is visible while this call
        // waits for the lock.
        ComponentHolder.start(savedHolder, localHolder)
        val mutex = savedHolder.mutex
        mutex.lock(null)
        try {
            try {
                return block(input)
            } finally {
                // The loop ends once the slot is cleared, or once it holds some other holder.
                val current = savedHolder.current
                // Clear the slot only while it still holds this job's holder.
                while (!current.compareAndSet(localHolder, null) && current.get() === localHolder) {
                }
            }
        } finally {
            // The outer finally releases the mutex even if the block or the slot clearing throws.
            mutex.unlock(null)
        }
    }
}
