package app.facedetect

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import lm.c_2
import lm.d_2
import lm.e_2
import lm.f_2
import lm.i_2

class ContinuationTaskListener(
    private val continuation: CancellableContinuation<Any?>
) :
    f_2<Any?>, e_2, c_2, d_2<Any?> {

    /**
     * These callbacks and k each end the continuation; delivering more than one outcome throws
     * IllegalStateException.
     */
    override fun c(result: Any?) {
        continuation.resume(result)
    }

    override fun e(exception: Exception) {
        continuation.resumeWithException(exception)
    }

    override fun a() {
        continuation.cancel()
    }

    /**
     * An exception wins over cancellation; otherwise a cancelled task cancels, and anything else
     * resumes with a possibly null result.
     */
    override fun k(task: i_2<Any?>) {
        task.g()?.let {
            continuation.resumeWithException(it)
        } ?: run {
            if (task.j()) continuation.cancel() else continuation.resume(task.h())
        }
    }
}
