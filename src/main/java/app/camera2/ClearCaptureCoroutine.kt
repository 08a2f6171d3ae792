package app.camera2

import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.lifecycle.c_2
import concurrent.SurfaceFuture
import futures.FutureAwaiter
import ui.recomposer.ReadableState
import ui.recomposer.WritableState

/**
 * Coroutine that unbinds the camera and resets the capturing flag once an image is present.
 */
private suspend fun clearCaptureCoroutine(captureAction: () -> SurfaceFuture<c_2>,
                                           uriState: ReadableState<Uri?>,
                                           bitmapState: ReadableState<Bitmap?>,
                                           isCapturing: WritableState<Boolean>) {
    // Does nothing while no uri or bitmap has been captured, so the camera stays bound until an
    // image exists.
    if (uriState.value != null || bitmapState.value != null) {
        val lifecycle = FutureAwaiter.await(captureAction())
        lifecycle.e()
        // The flag is cleared only after the awaited provider future has completed.
        isCapturing.value = false
    }
}
