/*
 * Renders the meme output bitmaps: drawMemeText copies the input to a mutable ARGB_8888 bitmap and
 * draws each meme text on it as two paint layers, and drawWatermark copies again and stamps the
 * watermark drawable near the left edge, centred vertically. Neither function changes the bitmap
 * it is given.
 */
package app.meme.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.selnetor.LoadImpactFont
import app.selnetor.TextPaintConfigurer
import com.garviria.aimeme.R
import meme.Meme

/**
 * Draws the meme's texts on one bitmap or animation frame (see Context.drawMemeText). The
 * watermark is not part of the overlay; callers add it with drawWatermark unless it was removed.
 */
fun drawMemeOverlay(context: Context, bitmap: Bitmap, meme: Meme): Bitmap = context.drawMemeText(bitmap, meme)

fun Context.drawMemeText(bitmap: Bitmap, meme: Meme): Bitmap {
    val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    val canvas = Canvas(result)
    for (memeText in meme.memeTexts) {
        val text = memeText.text
        val x: Float = memeText.x
        // The y value is treated as the text's top, so adding size gives its bottom. Subtracting
        // the descent keeps descenders above that line.
        val y: Float = memeText.y + memeText.size

        val backPaint = Paint().apply(TextPaintConfigurer(0, memeText.size, LoadImpactFont, this))
        val frontPaint = Paint().apply(TextPaintConfigurer(1, memeText.size, LoadImpactFont, this))

        // both layers use the baseline derived from the first paint
        canvas.drawText(text, x, y - backPaint.descent(), backPaint)
        // The front layer is drawn second, so it sits over the back layer.
        canvas.drawText(text, x, y - backPaint.descent(), frontPaint)
    }

    return result
}

fun Context.drawWatermark(bitmap: Bitmap): Bitmap {
    val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    val canvas = Canvas(result)
    val rawBitmap = BitmapFactory.decodeResource(resources, R.drawable.watermark)
    // Worked example: for a 1000x800 canvas and a 200x100 drawable, the ratio is 0.5, the width
    // 50, the left margin 25, the height 25 and the centre 400, which gives Rect(25, 388, 75,
    // 413).
    val heightRatio = rawBitmap.height.toFloat() / rawBitmap.width
    val totalWidth = (canvas.width * 0.05).toInt()
    val marginLeft = (canvas.width * 0.025).toInt()
    val totalHeight = (totalWidth * heightRatio).toInt()
    val centerHeight = totalHeight / 2
    val centerY = canvas.height / 2
    canvas.drawBitmap(
        rawBitmap,
        null,
        Rect(
            marginLeft,
            centerY - centerHeight,
            totalWidth + marginLeft,
            centerY - centerHeight + totalHeight
        ),
        null
    )

    return result
}
