package app.gallery

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import app.closures.ListMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

public class CreateVideoShareUriCoroutine(
    private val exporter: VideoExporter,
    private val uri: Uri,
    private val frameRate: Int,
    private val onComplete: Function1<*, *>) {
    public suspend fun run(): Uri {
        val bitmaps = ArrayList<Bitmap>()
        // Collects the decoded frames into bitmaps
        @Suppress("UNCHECKED_CAST")
        val frameCollector = ListMapper(3, bitmaps as MutableList<Any?>, onComplete as (Any?) -> Any?)
        // The transformer decodes the frames on its own dispatcher; its result uri is not used.
        val webpTransformer = exporter.transformWebp
        @Suppress("UNCHECKED_CAST")
        webpTransformer.transform(uri, frameCollector as (Bitmap) -> Bitmap?)
        // The file name has a millisecond timestamp, so two calls in the same millisecond share a
        // file.
        val file = File(exporter.context.filesDir, "MemeMe_" + System.currentTimeMillis() + ".mp4")
        val encoded = withContext(Dispatchers.Default) {
            // The Boolean result is checked, so an empty frame list does not lead to a returned
            // Uri.
            EncodeBitmapsToMp4Coroutine(frameRate, file, bitmaps).encode()
        }
        check(encoded && file.exists()) { "No video could be encoded" }
        // This must match a FileProvider authority declared for the app, or getUriForFile throws.
        val authority = "${exporter.context.packageName}.provider"
        return FileProvider.getUriForFile(exporter.context, authority, file)
    }
}
