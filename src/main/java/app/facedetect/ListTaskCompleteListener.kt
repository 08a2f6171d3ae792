package app.facedetect

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import lm.d_2
import lm.i_2

class ListTaskCompleteListener(
    private val continuation: CancellableContinuation<List<*>>
) : d_2<List<*>> {

    /**
     * A success with a null result, or a failure with a null exception, leaves the continuation
     * never resumed.
     */
    override fun k(task: i_2<List<*>>) {
        if (task.l()) {
            task.h()?.let { result ->
                continuation.resume(result)
            }
        } else {
            task.g()?.let { error ->
                continuation.resumeWithException(error)
            }
        }
    }
}
