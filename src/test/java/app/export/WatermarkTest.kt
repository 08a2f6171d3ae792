/*
 * Checks MemeRenderer and ShareImageProcessor with a fake loader that returns 400×400 immutable
 * bitmaps: white for the stored share image /s.jpg, black for every other path. The watermark is
 * detected by one pixel, (12, 200), which lies inside the watermark area: 2.5 % of 400 is 10 and 5
 * % is 20, giving x from 10 to 30, with y at the vertical centre. If that pixel is not black,
 * something was drawn over the black meme image there.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.bitmap.SaveBitmapToAppLocalFiles
import app.domain.ImageFormat
import app.export.api.GifMemeRendererContract
import app.media.UriBitmapLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import meme.Meme
import meme.StillMemeType
import meme.contract.MemeImageRepositoryContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatermarkTest {
    /** Like a decoded image, the loaded bitmap is immutable. The stored share image (s.jpg) is white. */
    private val loader = object : UriBitmapLoader {
        // eraseColor runs on a mutable bitmap; copy(..., false) then returns the immutable one, so
        // drawing code must make its own mutable copy.
        override suspend fun loadBitmap(uri: Uri): Bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(if (uri.path == "/s.jpg") Color.WHITE else Color.BLACK) }.copy(Bitmap.Config.ARGB_8888, false)
    }

    /**
     * The second Uri is the stored share image /s.jpg; only watermarkRemoved differs between the
     * two memes used.
     */
    private fun meme(watermarkRemoved: Boolean) = Meme(
        UUID.randomUUID(), UUID.randomUUID(), Uri.parse("file:///m.jpg"), Uri.parse("file:///s.jpg"), null,
        400, 400, emptyList(), StillMemeType(null), null, watermarkRemoved, Uri.parse("file:///t.jpg"),
    )

    @Test
    fun theWatermarkIsDrawnUnlessItWasRemoved() = runBlocking {
        val renderer = MemeRenderer(Dispatchers.IO, loader, ApplicationProvider.getApplicationContext())
        // The watermark sits 2.5 % from the left edge, 5 % of the width wide, centred vertically.
        assertNotEquals(Color.BLACK, renderer.renderMeme(meme(watermarkRemoved = false)).getPixel(12, 200))
        // With the watermark removed, the loader's black shows through at (12, 200).
        assertEquals(Color.BLACK, renderer.renderMeme(meme(watermarkRemoved = true)).getPixel(12, 200))
    }

    @Test
    fun theShareImageIsRenderedFromTheMemeNotFromTheStoredShareImage() = runBlocking {
        val saved = mutableListOf<Bitmap>()
        // The repository stub ignores saves and the saver records each bitmap. The GIF renderer
        // throws, so the test fails if this StillMemeType meme takes the GIF path.
        val processor = ShareImageProcessor(
            Dispatchers.IO, ApplicationProvider.getApplicationContext(),
            object : MemeImageRepositoryContract { override suspend fun saveMemeImage(id: UUID, uri: Uri) {} }, loader,
            object : SaveBitmapToAppLocalFiles {
                // The Uri is built before the bitmap is appended, so the saves return share0.jpg,
                // then share1.jpg.
                override suspend fun saveBitmap(image: Bitmap, imageFormat: ImageFormat): Uri = Uri.parse("file:///share${saved.size}.jpg").also { saved += image }
            },
            object : GifMemeRendererContract { override suspend fun invoke(meme: Meme): Uri = error("a still meme") },
        )
        processor.process(meme(watermarkRemoved = false))
        // Run after the watermarked share, so saved[1] would show a watermark if it drew on an
        // earlier share image.
        processor.process(meme(watermarkRemoved = true))
        // A share draws on the meme's own image, so the watermark is not stacked on the last share image.
        assertEquals(Color.BLACK, saved[0].getPixel(300, 300))
        // saved[0] is black away from the watermark (300, 300 above), so it was drawn from the
        // meme's black image, not the white /s.jpg; here the watermark shows.
        assertNotEquals(Color.BLACK, saved[0].getPixel(12, 200))
        // The second share has no watermark, although it follows a watermarked one.
        assertEquals(Color.BLACK, saved[1].getPixel(12, 200))
    }
}
