/*
 * Graphics-layer block that sets the layer's alpha to 1, fully opaque.
 */
package app.state2

import androidx.compose.ui.graphics.GraphicsLayerScope

object GraphicsLayerAlphaSetter : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = 1f
    }
}
