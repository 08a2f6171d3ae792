/*
 * Chooses and binds the camera facing for the face-selection flow. If a facing is already set, the
 * camera is rebound through MemeScreens.bindCamera, but only while neither an image URI nor a
 * bitmap exists. Otherwise the provider future is awaited, each of the front and back facings is
 * probed, and the view model receives the preferred facing and whether more than one was found.
 */
package app.camera2

import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.lifecycle.c_2
import androidx.lifecycle.z_2
import app.meme.ui.MemeScreens
import camera.CaptureUseCase
import capture.ImageCaptureHolder
import capture.PreviewHolder
import concurrent.SurfaceFuture
import futures.FutureAwaiter
import ui.recomposer.ReadableState

private suspend fun cameraInitCoroutine(cameraState: ReadableState<CameraSide?>,
                                        cameraProvider: () -> SurfaceFuture<c_2>,
                                        imageCaptureState: ImageCaptureHolder,
                                        lifecycleOwner: z_2,
                                        previewState: PreviewHolder,
                                        cameraSelector: CaptureUseCase,
                                        uriState: ReadableState<Uri?>,
                                        bitmapState: ReadableState<Bitmap?>,
                                        viewModel: FaceSelectViewModel) {
    val oldValue = cameraState.value
    if (oldValue != null) {
        if (uriState.value == null && bitmapState.value == null) {
            val cameraLifecycleProvider = cameraProvider()
            // build use cases
            MemeScreens.bindCamera(cameraLifecycleProvider = cameraLifecycleProvider, imageCaptureState  = imageCaptureState,
                cameraSelector = oldValue.selector, lifecycleOwner = lifecycleOwner, previewState = previewState, cameraSelector2 = cameraSelector)
        }
        // Returning here keeps an existing facing from being overwritten by the probe below.
        return
    }

    val cameraLifecycleProvider = cameraProvider()
    val lifecycle = FutureAwaiter.await(cameraLifecycleProvider)
    // keep the facings for which the provider has a camera
    val cameras = listOf(CameraSide.Front, CameraSide.Back)
        .filter {
            try {
                // A selector that matches no camera throws IllegalArgumentException, which drops
                // that facing from the list.
                it.selector.select(lifecycle.e.a.f())
            } catch (iae: IllegalArgumentException) {
                return@filter false
            }
            return@filter true
        }
    // Front wins over back; with neither available, faceSource becomes null.
    val initialCamera = when {
        CameraSide.Front in cameras -> CameraSide.Front
        CameraSide.Back in cameras -> CameraSide.Back
        else -> null
    }

    viewModel.faceSource.value = initialCamera
    // True only when both facings passed the probe: two cameras give true, one or none gives
    // false.
    viewModel.loadingSource.value = cameras.size > 1
}
