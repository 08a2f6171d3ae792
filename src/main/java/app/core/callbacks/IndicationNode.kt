/*
 * On b0, obtains an instance through ActionLambda kind 0x0 and, while active, releases the old
 * delegate and starts the new one; y0 releases the delegate.
 */
package app.core.callbacks

import kotlin.jvm.internal.Ref

class IndicationNode : l2.o_2(), g3.m_2, g3.h1_2 {
    var delegate: l1.c0_2? = null
    var active: Boolean = false

    override fun b0() {
        val ref = Ref.ObjectRef<Any?>()
        g3.g_2.w(this, ActionLambda(0x0, ref, this))
        val instance = ref.element as l1.c0_2?
        if (active) {
            delegate?.b()
            instance?.a()
            delegate = instance
        }
    }

    override fun y0() {
        delegate?.b()
        delegate = null
    }
}
