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
     * A success with a null result leaves the continuation never resumed; a failure with a null
     * exception cancels it.
     */
    override fun onComplete(task: Task<List<*>>) {
        if (task.isSuccessful) {
            task.result?.let { result ->
                continuation.resume(result)
            }
        } else {
            val error = task.exception
            if (error != null) {
                continuation.resumeWithException(error)
            } else {
                continuation.cancel()
            }
        }
    }
}
