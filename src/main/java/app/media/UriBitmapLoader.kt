package app.media

import android.graphics.Bitmap
import android.net.Uri

/**
 * Loads the image at a uri as a bitmap (implemented by app.gallery.BitmapLoader).
 */
interface UriBitmapLoader {
    suspend fun loadBitmap(uri: Uri): Bitmap
}
