/*
 * Connects a Play services Task to a suspended coroutine: attached as a success, failure, cancel
 * or completion listener, it resumes the continuation with the task's result or exception, or
 * cancels it.
 */
package app.facedetect

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

class ContinuationTaskListener(
    private val continuation: CancellableContinuation<Any?>
) :
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, OnCompleteListener<Any?> {

    /**
     * These callbacks and onComplete each end the continuation; delivering more than one outcome throws
     * IllegalStateException.
     */
    override fun onSuccess(result: Any?) {
        continuation.resume(result)
    }

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }

    override fun onCanceled() {
        // Cancels without a cause, so the awaiting coroutine sees a CancellationException.
        continuation.cancel()
    }

    override fun onComplete(task: Task<Any?>) {
        // The exception wins over isCanceled; only an exception-free task is checked for
        // cancellation before its result is read.
        task.exception?.let {
            continuation.resumeWithException(it)
        } ?: run {
            if (task.isCanceled) continuation.cancel() else continuation.resume(task.result)
        }
    }
}
