package app.bitmap

import android.graphics.Bitmap
import android.net.Uri
import app.domain.ImageFormat

/**
 * Writes a bitmap into a new app-local content uri in the given format and returns that uri
 * (implemented by app.gallery.BitmapSaver2).
 */
interface SaveBitmapToAppLocalFiles {
    suspend fun saveBitmap(image: Bitmap, imageFormat: ImageFormat): Uri
}
