package imageloading

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * The Glide target of loadGlideResource: the loaded bitmap resumes the waiting coroutine, a failed
 * load resumes it with an exception.
 */
class ContinuationTarget(
    private val continuation: CancellableContinuation<Bitmap>,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (continuation.isActive) continuation.resume(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (continuation.isActive) continuation.resumeWithException(IllegalStateException("The image could not be loaded"))
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
