/*
 * A single shared no-argument function that does nothing, reached through INSTANCE with arity 0.
 */
package app.home2

import kotlin.jvm.internal.Lambda

public class NoOpUnitFunction0(arity: Int) : Lambda<Unit>(arity), () -> Unit {

    override fun invoke() {
    }

    public companion object {
        @JvmField
        public val INSTANCE: NoOpUnitFunction0 = NoOpUnitFunction0(0)
    }
}
