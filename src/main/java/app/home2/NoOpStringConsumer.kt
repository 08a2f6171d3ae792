/*
 * A single shared (String) -> Unit, reached through INSTANCE, that ignores its argument.
 */
package app.home2

import kotlin.jvm.internal.Lambda

public class NoOpStringConsumer(arity: Int) : Lambda<Unit>(arity), (String) -> Unit {

    override fun invoke(it: String) {
    }

    public companion object {
        @JvmField
        public val INSTANCE: NoOpStringConsumer = NoOpStringConsumer(1)
    }
}
