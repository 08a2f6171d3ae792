/*
 * Applies one pan-and-zoom step to transformState, ignoring rotation. It calls onChanged only when
 * the result no longer equals previousState.
 */
package app.selnetor

import android.util.Size
import androidx.compose.ui.geometry.Offset
import kotlin.ranges.coerceAtLeast

class OffsetScaleDrawer(
    private val transformState: MemeTextState,
    private val density: Float,
    private val size: Size,
    private val previousState: MemeTextState,
    private val onChanged: ((MemeTextState) -> Unit)
) : Function3<Float, Offset, Float, Unit> {
    override fun invoke(zoom: Float, pan: Offset, rotation: Float) {
        transformState.offsetX.floatValue += pan.x * density
        transformState.offsetY.floatValue += pan.y * density
        // The floor is 5% of the height. For height 1000 and size 40, zoom 0.5 gives 20, which is
        // raised to 50.
        transformState.size.floatValue = (transformState.size.floatValue * zoom).coerceAtLeast(0.05f * size.height)

        if (previousState != transformState) {
            onChanged(transformState)
        }
    }
}
