/*
 * A text span that switches the paint between fill and stroke drawing when the text is drawn. The
 * DefaultScaleHolder picks the mode. FillStyle only sets the fill style. A StrokeStyle copies its
 * width, miter limit, join and cap onto the paint. Any other holder leaves the paint as it is.
 */
package app.ui.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.graphics.StrokeEnums
import drawing.commands.DefaultScaleHolder
import drawing.commands.FillStyle
import drawing.commands.StrokeStyle

class StrokeTextStyle(val style: DefaultScaleHolder) : CharacterStyle(),
    UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            when (style) {
                FillStyle -> paint.style = Paint.Style.FILL
                is StrokeStyle -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = style.strokeWidth
                    paint.strokeMiter = style.strokeMiter
                    when {
                        // Codes 0, 1 and 2, as matched by StrokeEnums.joinEquals, select miter,
                        // round and bevel. Any other code falls back to miter, and caps follow the
                        // same pattern with butt as the fallback.
                        StrokeEnums.joinEquals(style.join, 0) -> paint.strokeJoin = Paint.Join.MITER
                        StrokeEnums.joinEquals(style.join, 1) -> paint.strokeJoin = Paint.Join.ROUND
                        StrokeEnums.joinEquals(style.join, 2) -> paint.strokeJoin = Paint.Join.BEVEL
                        else -> paint.strokeJoin = Paint.Join.MITER
                    }
                    when {
                        StrokeEnums.capEquals(style.cap, 0) -> paint.strokeCap = Paint.Cap.BUTT
                        StrokeEnums.capEquals(style.cap, 1) -> paint.strokeCap = Paint.Cap.ROUND
                        StrokeEnums.capEquals(style.cap, 2) -> paint.strokeCap = Paint.Cap.SQUARE
                        else -> paint.strokeCap = Paint.Cap.BUTT
                    }
                    // Clearing the path effect keeps an effect set earlier on this paint from
                    // altering the stroke.
                    paint.pathEffect = null
                }
                else -> {
                    // no-op
                }
            }
        }
    }
}
