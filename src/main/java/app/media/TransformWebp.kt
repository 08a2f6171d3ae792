package app.media

import android.graphics.Bitmap
import android.net.Uri

/**
 * Decodes the animated WebP at uri, applies transform to every frame and returns the uri of the
 * result (a GIF, see app.gallery.GifToWebpConverter). A null frame is skipped.
 */
interface TransformWebp {
    suspend fun transform(uri: Uri, transform: (Bitmap) -> Bitmap?): Uri
}
