package app.state2

import app.graphics.GraphicsScope
import app.graphics.GraphicsScopeImpl

/**
 * Forces full opacity; the scope must be a GraphicsScopeImpl instance.
 */
object GraphicsLayerAlphaSetter : Function1<GraphicsScope, Unit> {
    override fun invoke(scope: GraphicsScope) {
        (scope as GraphicsScopeImpl).setAlpha(alpha = 1f)
    }
}
