/*
 * A shared no-argument function that does nothing, exposed through INSTANCE with arity 0.
 */
package app.home2

import kotlin.jvm.internal.Lambda

public class NoOpVoidFunction0(arity: Int) : Lambda<Unit>(arity), () -> Unit {

    override fun invoke() {
    }

    public companion object {
        @JvmField
        public val INSTANCE: NoOpVoidFunction0 = NoOpVoidFunction0(0)
    }
}
