package coroutine

import kotlin.coroutines.cancellation.CancellationException

/**
 * runCatching for suspend blocks: a failure is returned as Result.failure, but cancellation is
 * rethrown so the calling coroutine still stops.
 */
suspend fun <T> runSuspendCatching(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
