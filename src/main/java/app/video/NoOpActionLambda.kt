/*
 * Supplies a text-layout callback that does nothing, shared through one static instance.
 */
package app.video

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import text.TextLayoutResult

/**
 * Implements Function1; ignores the text layout result.
 */
@Suppress("ArgumentListWrapping")
class NoOpActionLambda(arity: Int) : Lambda<Unit>(arity), Function1<TextLayoutResult, Unit> {

    /**
     * The layout result is discarded.
     */
    override fun invoke(p1: TextLayoutResult) {
    }

    companion object {
        /**
         * Built with arity 1 to match its single parameter; JvmField exposes it as a plain static
         * field.
         */
        @JvmField
        val instance = NoOpActionLambda(1)
    }
}
