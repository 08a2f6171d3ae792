/*
 * Stops the camera after a capture; the provider future is requested and awaited only when a URI
 * or bitmap is present, so with both null nothing is called and the flag stays as it was.
 */
package app.camera2

import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.concurrent.futures.await
import com.google.common.util.concurrent.ListenableFuture

/**
 * Coroutine that unbinds the camera and resets the capturing flag once an image is present.
 */
private suspend fun clearCaptureCoroutine(captureAction: () -> ListenableFuture<ProcessCameraProvider>,
                                           uriState: State<Uri?>,
                                           bitmapState: State<Bitmap?>,
                                           isCapturing: MutableState<Boolean>) {
    if (uriState.value != null || bitmapState.value != null) {
        val lifecycle = captureAction().await()
        lifecycle.unbindAll()
        // Cleared after unbindAll, so the flag turns false only once the use cases are released.
        isCapturing.value = false
    }
}
