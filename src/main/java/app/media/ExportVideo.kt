package app.media

import android.graphics.Bitmap
import android.net.Uri

/**
 * Turns the animated WebP at uri into an MP4 share uri, applying onComplete to every frame
 * (implemented by app.gallery.VideoExporter).
 */
interface ExportVideo {
    suspend fun exportToVideo(uri: Uri, frameRate: Int, onComplete: (Bitmap) -> Bitmap?): Uri
}
