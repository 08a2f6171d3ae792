/*
 * Sets up a Paint for one of two layers of outlined caption text. Both layers get the same
 * textSize and typeface, so they line up glyph for glyph.
 */
package app.selnetor

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

class TextPaintConfigurer(
    private val index: Int,
    private val textSize: Float,
    private val typefaceProvider: (Context) -> Typeface,
    private val context: Context,
) : (Paint) -> Unit {
    override fun invoke(paint: Paint) {
        configurePaint(paint)
    }

    private fun configurePaint(paint: Paint) {
        // Index 0 gives a white fill. Any other index, including negative ones, gives the black
        // stroke.
        when (index) {
            // Text fill layer
            0 -> {
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.textSize = textSize
                paint.typeface = typefaceProvider(context)
            }
            // Text stroke/border layer
            else -> {
                paint.color = Color.BLACK
                paint.style = Paint.Style.STROKE
                // The stroke width is 4% of the text size; for example, 80f gives 3.2f.
                paint.strokeWidth = textSize * 0.04f
                paint.textSize = textSize
                paint.typeface = typefaceProvider(context)
            }
        }
    }
}
