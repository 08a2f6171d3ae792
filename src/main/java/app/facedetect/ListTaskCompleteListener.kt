package app.facedetect

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ListTaskCompleteListener(
    private val continuation: CancellableContinuation<List<*>>
) : OnCompleteListener<List<*>> {

    /**
     * A success with a null result, or a failure with a null exception, leaves the continuation
     * never resumed.
     */
    override fun onComplete(task: Task<List<*>>) {
        if (task.isSuccessful) {
            task.result?.let { result ->
                continuation.resume(result)
            }
        } else {
            task.exception?.let { error ->
                continuation.resumeWithException(error)
            }
        }
    }
}
