/*
 * Builds the same ContentTransform on every call and ignores its scope argument. The enter side
 * joins two animations that share tween(220, 90) settings using plus, and the exit side uses
 * tween(90, 0).
 */
package app.ui2

import e1.tween
import kotlin.jvm.internal.Lambda

class ScaleSpecFactory(arity: Int) : Lambda<ContentTransform>(arity), Function1<AnimatedContentScope?, ContentTransform> {
    override fun invoke(it: AnimatedContentScope?): ContentTransform {
        val enter = androidx.compose.animation.a_2.b(tween(220, 90, null, 4), 2)
            .plus(androidx.compose.animation.a_2.d(tween(220, 90, null, 4)))
        val exit = androidx.compose.animation.a_2.c(tween(90, 0, null, 6), 2)
        return ContentTransform(enter, exit, 0.0F, 12)
    }

    companion object {
        @JvmField
        val INSTANCE: ScaleSpecFactory = ScaleSpecFactory(1)
    }
}
