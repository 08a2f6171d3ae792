package app.gallery

import android.content.Context
import android.net.Uri
import androidx.navigation.compose.u_2
import app.media.ExportVideo
import app.media.TransformWebp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

public class VideoExporter(
    public val ioDispatcher: CoroutineDispatcher,
    public val context: Context,
    public val transformWebp: TransformWebp) : ExportVideo {
    /**
     * The whole export runs under ioDispatcher. Decoding and encoding switch dispatchers again
     * inside CreateVideoShareUriCoroutine.
     */
    public override suspend fun exportToVideo(
        uri: Uri,
        frameRate: Int,
        onComplete: u_2): Uri = withContext(ioDispatcher) {
        CreateVideoShareUriCoroutine(this@VideoExporter, uri, frameRate, onComplete).run()
    }
}
