/*
 * Provides one shared one-argument callback that returns Unit with no effect; INSTANCE passes
 * arity 1 to Lambda.
 */
package app.search

import kotlin.jvm.internal.Lambda

class UnitOneArgLambda(instance: Int) : Lambda<Unit>(instance), Function1<q_2, Unit> {

    // Ignores its argument
    override operator fun invoke(value: q_2) {
    }

    companion object {
        @JvmField
        val INSTANCE = UnitOneArgLambda(1)
    }
}
