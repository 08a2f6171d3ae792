/*
 * Saves a bitmap as an image and returns its content Uri. A Uri for the requested format is
 * created, and an output stream is opened on it through the content resolver. The bitmap is then
 * compressed into that stream with the format's quality, with everything running on the IO
 * dispatcher.
 */
package app.gallery

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import app.bitmap.SaveBitmapToAppLocalFiles
import app.domain.CreateImageUri
import app.domain.ImageFormat
import app.domain.Jpeg
import app.domain.JpegVariant
import app.domain.Png
import app.domain.Webp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BitmapSaver2(
    private val createPhotoContentUri: CreateImageUri,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : SaveBitmapToAppLocalFiles {
    override suspend fun saveBitmap(
        bitmap: Bitmap,
        format: ImageFormat,
    ): Uri {
        return withContext(ioDispatcher) {
            val imageUri = createPhotoContentUri.createUri(format)
            context.contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                val compressFormat = when (format) {
                    Png -> Bitmap.CompressFormat.PNG
                    // Android Q and earlier get the plain WEBP format, while later versions write
                    // lossless WebP.
                    Webp -> if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) Bitmap.CompressFormat.WEBP
                    else Bitmap.CompressFormat.WEBP_LOSSLESS

                    Jpeg, is JpegVariant -> Bitmap.CompressFormat.JPEG
                }
                bitmap.compress(compressFormat, format.quality, outputStream)
            } ?: error("Could not open output stream for bitmap")
            imageUri
        }
    }
}
