/*
 * A shared single-argument function that returns its argument unchanged, reached through the
 * INSTANCE singleton.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class IdentityFunction(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return it
    }

    companion object {
        @JvmField
        val INSTANCE: IdentityFunction = IdentityFunction(1)
    }
}
