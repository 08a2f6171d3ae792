/*
 * Runs database callables from coroutines. createFlow wraps a Callable in a Flow through
 * emitQueryResults, while the two execute functions run a Callable once and return its result.
 * Both execute functions call it directly on the current thread when the database is open and its
 * writable database is already in a transaction. Otherwise they run it on the dispatcher from the
 * coroutine's TransactionContextElement, falling back to one from MiscUtils.
 */
package app.meme.ui

import android.os.CancellationSignal
import app.utils.MiscUtils
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import room.RoomDatabaseHandle
import room.TransactionContextElement

object RoomCoroutines {
    @JvmStatic
    fun <R> createFlow(
        db: RoomDatabaseHandle,
        inTransaction: Boolean,
        tableNames: Array<String>,
        callable: Callable<R>
    ): Flow<R> {
        return flow {
            // Nothing runs until the Flow is collected, and each collection calls emitQueryResults
            // again.
            emitQueryResults(
                inTransaction,
                db,
                tableNames,
                callable
            )
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    @JvmStatic
    suspend fun <R> executeWithSignal(
        db: RoomDatabaseHandle,
        signal: CancellationSignal,
        callable: Callable<R>
    ): R {
        if (db.isOpen() && db.getOpenHelper().getWritableDatabase().inTransaction()) {
            return callable.call()
        }

        val context = coroutineContext[TransactionContextElement]
        val queryDispatcher = context?.value ?: MiscUtils.getQueryDispatcher(db)
        // The work runs on GlobalScope, so it isn't tied to the caller's scope. Cancelling the
        // waiting coroutine cancels both the CancellationSignal and the launched job. The
        // continuation resumes with either the result or the thrown error.
        val result = suspendCancellableCoroutine<R> { continuation ->
            val job = GlobalScope.launch(queryDispatcher) {
                try {
                    continuation.resume(callable.call())
                } catch (e: Throwable) {
                    continuation.resumeWithException(e)
                }
            }
            continuation.invokeOnCancellation {
                signal.cancel()
                job.cancel(null)
            }
        }
        return result
    }

    @JvmStatic
    suspend fun <R> executeSuspending(
        db: RoomDatabaseHandle,
        callable: Callable<R>
    ): R {
        if (db.isOpen() && db.getOpenHelper().getWritableDatabase().inTransaction()) {
            return callable.call()
        }
        val context = coroutineContext[TransactionContextElement]
        val transactionDispatcher =
            context?.value  ?: MiscUtils.getTransactionDispatcher(db)
        // Unlike executeWithSignal, this has no CancellationSignal; withContext suspends until the
        // callable returns.
        return withContext(transactionDispatcher) {
            callable.call()
        }
    }
}
