package app.gallery

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.fragment.app.r0_2
import app.media.BitmapSaver
import app.media.ContentUriCreator
import app.media.JpegFormat
import app.media.LegacyJpegFormat
import app.media.PngFormat
import app.media.WebpFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BitmapSaver2(
    private val createPhotoContentUri: ContentUriCreator,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : BitmapSaver {
    override suspend fun saveBitmap(
        bitmap: Bitmap,
        format: r0_2,
    ): Uri {
        return withContext(ioDispatcher) {
            val imageUri = createPhotoContentUri.createUri(format)
            // A null stream throws after createUri has run, so no URI is returned.
            context.contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                val compressFormat = when (format) {
                    is PngFormat -> Bitmap.CompressFormat.PNG
                    is WebpFormat -> if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) Bitmap.CompressFormat.WEBP
                    else Bitmap.CompressFormat.WEBP_LOSSLESS

                    is JpegFormat, is LegacyJpegFormat -> Bitmap.CompressFormat.JPEG
                }
                // The second argument is the quality hint, ignored for PNG.
                bitmap.compress(compressFormat, format.b(), outputStream)
            } ?: error("Could not open output stream for bitmap")
            imageUri
        }
    }
}
