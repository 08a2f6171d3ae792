/*
 * Implements ExportVideo by running CreateVideoShareUriCoroutine on ioDispatcher. That coroutine
 * decodes the webp frames, encodes them to an MP4 in filesDir and returns a FileProvider uri.
 */
package app.gallery

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.media.ExportVideo
import app.media.TransformWebp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

public class VideoExporter(
    public val ioDispatcher: CoroutineDispatcher,
    public val context: Context,
    public val transformWebp: TransformWebp) : ExportVideo {
    public override suspend fun exportToVideo(
        uri: Uri,
        frameRate: Int,
        onComplete: (Bitmap) -> Bitmap?): Uri = withContext(ioDispatcher) {
        // Its exceptions, including the failed check when no video is encoded, propagate to the
        // caller.
        CreateVideoShareUriCoroutine(this@VideoExporter, uri, frameRate, onComplete).run()
    }
}
