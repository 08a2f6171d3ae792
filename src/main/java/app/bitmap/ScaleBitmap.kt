package app.bitmap

import android.graphics.Bitmap

/**
 * Scales a bitmap so that its longer side is maxSize, keeping the aspect ratio
 * (implemented by app.gallery.BitmapScaler).
 */
interface ScaleBitmap {
    suspend fun scale(bitmap: Bitmap, maxSize: Int): Bitmap
}
