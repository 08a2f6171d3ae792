package app.gallery

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import com.aureusapps.android.webpandroid.decoder.DecoderConfig
import com.aureusapps.android.webpandroid.decoder.WebPDecoder
import java.io.File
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
            try {
                stream.use {
                    val webPDecoder = WebPDecoder()
                    val encoder = AnimatedGifEncoder()
                    val config = DecoderConfig(
                        compressFormat = Bitmap.CompressFormat.JPEG,
                        compressQuality = 100,
                    )
                    webPDecoder.configure(config)
                    // Repeat 0 makes the encoder write the loop extension: the GIF loops forever.
                    encoder.setRepeat(0)
                    // Writes the "GIF89a" header. If that fails, the encoder is not started: no frames
                    // are written, but the listener still resumes.
                    encoder.start(it)
                    // Sample interval 3 of the colour quantizer (the default is 10).
                    encoder.setQuality(3)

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
            } finally {
                // On failure or cancellation the temp file is deleted here.
                if (!success) {
                    tempFile.delete()
                }
            }
            // After a completed decode the temp file is deleted here.
            if (success) {
                tempFile.delete()
            }
        }
        return uri
    }
}
