/*
 * Implements ScaleBitmap: each call builds a ScaleBitmapCoroutine for the bitmap and maxSize and
 * runs it as the withContext block on ioDispatcher.
 */
package app.gallery

import android.graphics.Bitmap
import app.bitmap.ScaleBitmap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Scales on ioDispatcher; the size arithmetic is ScaleBitmapCoroutine.
 */
class BitmapScaler(
    val ioDispatcher: CoroutineDispatcher,
) : ScaleBitmap {
    override suspend fun scale(bitmap: Bitmap, maxSize: Int): Bitmap {
        // The cast types the coroutine object as the block that withContext expects.
        return withContext(ioDispatcher, ScaleBitmapCoroutine(bitmap, maxSize, null) as suspend CoroutineScope.() -> Bitmap)
    }
}
