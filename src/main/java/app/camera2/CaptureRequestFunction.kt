/*
 * Wraps a fixed set of camera-screen settings and callbacks as a composable lambda, so each
 * invocation renders CameraScreens.showCameraContent with exactly the values captured at
 * construction.
 */
package app.camera2

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import app.meme.ui.CameraScreens

private class CaptureRequestFunction(
    private val showPreview: Boolean,
    private val showGrid: Boolean,
    private val allowFlash: Boolean,
    private val imageUri: Uri?,
    private val imageBitmap: Bitmap?,
    private val isSaved: Boolean,
    private val onResult: (Uri?, Bitmap?) -> Unit,
    private val onStart: () -> Unit,
    private val onFinish: () -> Unit,
    private val onCancel: () -> Unit,
    private val onError: () -> Unit,
    private val onRetry: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The fields are immutable, so every recomposition passes the same values through
        // unchanged; different flags or callbacks need a new instance.
        CameraScreens.showCameraContent(
            showPreview = showPreview, showGrid = showGrid,
            allowFlash = allowFlash,
            imageUri = imageUri, imageBitmap = imageBitmap,
            isSaved = isSaved,
            onResult = onResult,
            onStart = onStart,
            onFinish = onFinish,
            onCancel = onCancel,
            onError = onError,
            onRetry = onRetry)
    }
}
