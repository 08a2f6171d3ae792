/*
 * Casts its w_2 scope to i0_2 and calls c(1); a scope of any other type throws ClassCastException.
 */
package app.search

import kotlin.jvm.internal.Lambda
import app.graphics.i0_2
import app.graphics.w_2

class GraphicsLayerBlock(instance: Int) : Lambda<Unit>(instance), Function1<w_2, Unit> {

    override operator fun invoke(scope: w_2) {
        (scope as i0_2).c(1)
    }

    companion object {
        @JvmField
        val INSTANCE = GraphicsLayerBlock(1)
    }
}
