/*
 * Implements CropToRect: each call switches to ioDispatcher and returns whatever
 * BitmapCropContinuation produces for the bitmap and rect.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.Rect
import app.bitmap.CropToRect
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Crops on ioDispatcher; the drawing itself is BitmapCropContinuation.
 */
class BitmapCropper(
    val ioDispatcher: CoroutineDispatcher,
) : CropToRect {
    override suspend fun crop(bitmap: Bitmap, rect: Rect): Bitmap =
        withContext(ioDispatcher) {
            // A new continuation is built for each call.
            BitmapCropContinuation(bitmap, rect).crop()
        }
}
