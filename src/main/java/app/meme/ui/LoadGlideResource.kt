/*
 * Turns a Glide bitmap request into a suspend call. The result is whatever resumes the
 * continuation held by ContinuationTarget, and cancelling the caller clears that target.
 */
package app.meme.ui

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import imageloading.ContinuationTarget
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun RequestBuilder<Bitmap>.loadGlideResource(context: Context): Bitmap {
    return suspendCancellableCoroutine { continuation ->
        val target = ContinuationTarget(continuation)

        // Cancellation clears the target so that Glide stops the request.
        continuation.invokeOnCancellation { Glide.with(context).clear(target) }

        into(target)
    }
}
