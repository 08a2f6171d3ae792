package app.imaging

import android.graphics.Bitmap
import android.net.Uri
import app.bitmap.SaveBitmapToAppLocalFiles
import app.domain.Png

/**
 * Saves the upright, scaled-down photo as a PNG copy in the app's own files and returns its uri:
 * the image the faces are detected in and saved with, independent of the original photo.
 */
class SaveDownSampledPngCopyOfUri(private val saveBitmapToAppLocalFiles: SaveBitmapToAppLocalFiles) {

    suspend operator fun invoke(bitmap: Bitmap): Uri = saveBitmapToAppLocalFiles.saveBitmap(bitmap, Png)
}
