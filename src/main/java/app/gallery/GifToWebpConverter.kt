package app.gallery

import android.graphics.Bitmap
import android.net.Uri
import app.gif.GifEncoder
import com.aureusapps.android.webpandroid.decoder.DecoderConfig
import com.aureusapps.android.webpandroid.decoder.WebPDecoder
import java.io.File
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine

class GifToWebpConverter constructor(
    val provider: MediaUriProvider,
    val input: Uri,
    val transform: (Bitmap) -> Bitmap?,
) {

    suspend fun convert(): Uri {
        val directory = provider.context.cacheDir
        // The input is copied into a cache temp file because the decoder reads from a file Uri.
        val tempFile = File.createTempFile("Foo_", ".webp", directory)
        val bytes = provider.context.contentResolver.openInputStream(input)!!.use { stream ->
            stream.readBytes()
        }
        tempFile.writeBytes(bytes)

        val uri = (provider.createContentUri as ContentUriCreator).insertMedia(".gif")
        val stream = provider.context.contentResolver.openOutputStream(uri)
        // With no output stream, the temp file is deleted and the empty entry's uri is still
        // returned.
        if (stream == null) {
            tempFile.delete()
        } else {
            var success = false
            stream.use {
                val webPDecoder = WebPDecoder()
                val encoder = GifEncoder()
                encoder.repeatCount = -1
                encoder.delay = 0
                encoder.started = false
                encoder.usedEntry = BooleanArray(256)
                encoder.paletteSize = 7
                encoder.firstFrame = true
                encoder.sampleInterval = 10
                val config = DecoderConfig(
                    compressFormat = Bitmap.CompressFormat.JPEG,
                    compressQuality = 100,
                )
                webPDecoder.configure(config)
                // Overrides the -1 default so that the listener writes the loop extension.
                encoder.repeatCount = 0
                encoder.out = it

                var headerSuccess = false
                try {
                    "GIF89a".forEach { char ->
                        encoder.out.write(char.code)
                    }
                    headerSuccess = true
                } catch (e: IOException) {
                }

                // If the header write fails, started stays false. No frames are written, but the
                // listener still resumes.
                encoder.started = headerSuccess
                // Overrides the earlier value of 10.
                encoder.sampleInterval = 3

                // Suspends until the listener resumes after the last frame.
                suspendCancellableCoroutine<kotlin.Unit> { continuation ->
                    val listener = GifFrameListener(
                        transform = transform,
                        encoder = encoder,
                        continuation = continuation,
                    )
                    webPDecoder.addDecodeListener(listener)
                    webPDecoder.decodeFrames(
                        provider.context,
                        Uri.fromFile(tempFile),
                        null,
                    )
                }

                success = true
            }
            // The temp file is deleted only after decoding completes; an exception inside use
            // skips this.
            if (success) {
                tempFile.delete()
            }
        }
        return uri
    }
}
