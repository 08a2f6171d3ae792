/*
 * Implements EncodeFrame by running RotateBitmapCoroutine on the I/O dispatcher.
 */
package app.gallery

import android.graphics.Bitmap
import app.domain.EncodeFrame
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FrameEncoder(
    val ioDispatcher: CoroutineDispatcher,
) : EncodeFrame {

    suspend fun encodeFrame(
        degrees: Int,
        bitmap: Bitmap,
        filter: Boolean,
    ): Bitmap {
        // The degrees, bitmap and filter flag go to the coroutine, and its Bitmap result is
        // returned to the caller.
        return withContext(ioDispatcher, RotateBitmapCoroutine(degrees, bitmap, null, filter) as suspend CoroutineScope.() -> Bitmap)
    }
}
