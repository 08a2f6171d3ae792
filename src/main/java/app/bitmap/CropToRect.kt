package app.bitmap

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Cuts the part of a bitmap inside rect out into a new bitmap of the rect's size
 * (implemented by app.gallery.BitmapCropper).
 */
interface CropToRect {
    suspend fun crop(bitmap: Bitmap, rect: Rect): Bitmap
}
