/*
 * Copies the `rect` region of `bitmap` into a new ARGB_8888 bitmap of the same size.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

class BitmapCropContinuation(
    val bitmap: Bitmap,
    val rect: Rect,
) {

    fun crop(): Bitmap {
        val width = rect.width()
        val height = rect.height()
        val croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(croppedBitmap)
        // The clip bounds span the whole new bitmap, so rect maps onto it one to one.
        canvas.drawBitmap(bitmap, rect, canvas.getClipBounds(), null)
        return croppedBitmap
    }
}
