package app.export

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.media.UriBitmapLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import meme.Meme
import meme.StillMemeType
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
    /** Like a decoded image, the loaded bitmap is immutable. */
    private val loader = object : UriBitmapLoader {
        override suspend fun loadBitmap(uri: Uri): Bitmap =
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }.copy(Bitmap.Config.ARGB_8888, false)
    }

    private fun meme(watermarkRemoved: Boolean) = Meme(
        UUID.randomUUID(), UUID.randomUUID(), Uri.parse("file:///m.jpg"), Uri.parse("file:///s.jpg"), null,
        400, 400, emptyList(), StillMemeType(null), null, watermarkRemoved, Uri.parse("file:///t.jpg"),
    )

    @Test
    fun theWatermarkIsDrawnUnlessItWasRemoved() = runBlocking {
        val renderer = MemeRenderer(Dispatchers.IO, loader, ApplicationProvider.getApplicationContext())
        // The watermark sits 2.5 % from the left edge, 5 % of the width wide, centred vertically.
        assertNotEquals(Color.BLACK, renderer.renderMeme(meme(watermarkRemoved = false)).getPixel(12, 200))
        assertEquals(Color.BLACK, renderer.renderMeme(meme(watermarkRemoved = true)).getPixel(12, 200))
    }
}
