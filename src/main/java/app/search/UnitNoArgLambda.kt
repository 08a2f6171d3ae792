/*
 * Provides one shared no-argument callback that does nothing when invoked.
 */
package app.search

import kotlin.jvm.internal.Lambda

class UnitNoArgLambda(instance: Int) : Lambda<Unit>(instance), Function0<Unit> {

    override operator fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = UnitNoArgLambda(0)
    }
}
