/*
 * Resizes transformState by the horizontal pan times scale, never below 16 times offset; zoom and
 * rotation are ignored.
 */
package app.selnetor

import androidx.compose.ui.geometry.Offset
import kotlin.ranges.coerceAtLeast

class ScaleAnimator(
    private val transformState: MemeTextState,
    private val scale: Float,
    private val offset: Float
) : Function3<Float, Offset, Float, Unit> {
    override fun invoke(zoom: Float, pan: Offset, rotation: Float) {
        transformState.size.run {
            floatValue = (floatValue + pan.x * scale).coerceAtLeast(16 * offset)
        }
    }
}
