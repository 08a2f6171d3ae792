/*
 * Builds a two-frame animated WebP byte by byte and runs it through the app's TransformWebp. The
 * callback records each frame's centre pixel and returns the frame unchanged. The test then checks
 * that the frames came in file order and that the output starts with the GIF89a header and ends
 * with the 0x3B trailer byte. animatedWebp writes VP8X, ANIM and one ANMF chunk per colour with
 * chunk() and le(), then wraps them in a RIFF header.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.garviria.aimeme.SkeletonApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** An animated meme's frames go through the overlay one by one into a looping GIF (GIF memes). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimatedWebpToGifTest {

    @Test
    fun everyFrameOfAnAnimatedWebpIsTransformedIntoTheGif() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
        val webp = File(app.cacheDir, "two-frames.webp")
        webp.writeBytes(animatedWebp(listOf(Color.RED, Color.BLUE), 8, 8, 100))
        val seen = mutableListOf<Int>()

        val gifUri = runBlocking {
            // (4, 4) is the centre of the 8×8 frames; the frame is returned as is.
            app.appComponent.getTransformWebp().transform(Uri.fromFile(webp)) { frame ->
                seen += frame.getPixel(4, 4)
                frame
            }
        }

        assertEquals(listOf(Color.RED, Color.BLUE), seen)
        val gif = app.contentResolver.openInputStream(gifUri)!!.use { it.readBytes() }
        assertEquals("GIF89a", String(gif, 0, 6, Charsets.US_ASCII))
        assertEquals(0x3B, gif.last().toInt())
    }

    /** A lossless animated WebP of solid frames, each [durationMs] long. */
    private fun animatedWebp(colors: List<Int>, width: Int, height: Int, durationMs: Int): ByteArray {
        val body = ByteArrayOutputStream()
        // Flag byte 0x02 marks the file as animated; the canvas size is stored minus one in 3
        // bytes, so 8 is written as 7.
        chunk(body, "VP8X", le(0x02, 1) + le(0, 3) + le(width - 1, 3) + le(height - 1, 3))
        // Background colour 0 in 4 bytes, then a loop count of 0 in 2 bytes, which means loop
        // forever.
        chunk(body, "ANIM", le(0, 4) + le(0, 2))
        colors.forEach { color ->
            val still = ByteArrayOutputStream()
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, still)
            val bytes = still.toByteArray()
            // The still image's only chunk (VP8L) follows its 12-byte RIFF header.
            val frame = ByteArrayOutputStream()
            // The 16-byte ANMF header: x and y offsets 0, width − 1, height − 1, a duration of 100
            // ms and flags 0, each in little-endian order.
            frame.write(le(0, 3) + le(0, 3) + le(width - 1, 3) + le(height - 1, 3) + le(durationMs, 3) + le(0, 1))
            // Skips "RIFF", the size and "WEBP", keeping only the still image's VP8L chunk as the
            // frame data.
            frame.write(bytes, 12, bytes.size - 12)
            chunk(body, "ANMF", frame.toByteArray())
        }
        // The RIFF size counts the 4 bytes of "WEBP" plus every chunk after it.
        return "RIFF".toByteArray() + le(4 + body.size(), 4) + "WEBP".toByteArray() + body.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, fourCc: String, payload: ByteArray) {
        out.write(fourCc.toByteArray() + le(payload.size, 4) + payload)
        // An odd payload gets a pad byte to keep chunks at even offsets; the pad is not counted in
        // the size.
        if (payload.size % 2 == 1) out.write(0)
    }

    /**
     * Writes the int little-endian into 4 bytes and keeps the first [bytes]. For example, le(7, 3)
     * gives 07 00 00, and higher bytes are dropped.
     */
    private fun le(value: Int, bytes: Int): ByteArray =
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array().copyOf(bytes)
}
