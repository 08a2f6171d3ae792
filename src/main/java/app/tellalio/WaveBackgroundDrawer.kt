/*
 * Draws a black fill, then the wave image in stacked rows rotated -16 degrees, each row shifted
 * left by an amount tied to its index and offsetState, and finally a 20% black overlay.
 */
package app.tellalio

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.IntSize

private class WaveBackgroundDrawer(
    private val image: ImageBitmap,
    private val offsetState: State<Float>,
    // Every kind draws the same background.
    private val kind: Int
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val waveSize = IntSize(3249, 177)
        drawScope.drawRect(Color.Black)
        drawScope.rotate(-16F) {
            // draw the first wave
            translate(0F, -177F) {
                drawImage(image, dstSize = waveSize)
            }

            // draw scrolling waves
            val n = size.height.toInt() / 177 + 2
            for (i in 0 until n) {
                val offsetY = i.toFloat() * 177
                val phase = (n - i) * 50F
                val factor = 100f * 2

                // For example, n = 5, i = 2 and an offset of 1 give -150 - 200 + 1 = -349.
                val offsetX =
                    -phase - offsetState.value * factor * 0.5f * i.toFloat() + 1
                translate(offsetX, offsetY) {
                    drawImage(image, dstSize = waveSize)
                }
            }
        }
        // add black mask
        drawScope.drawRect(color = Color.Black.copy(alpha = 0.2F))
    }
}
