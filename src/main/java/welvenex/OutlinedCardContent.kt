/*
 * Draws the icon from iconRes, loaded through i8_2.C, inside one layout node that is measured with
 * l2.a_2.Y and given fill as its content modifier. The when over kind has only an else branch, so
 * kind 0 and kind 1 draw the same thing. f is the entry point: it casts its three untyped
 * arguments, forwards them to content and returns Unit.
 */
package welvenex

import app.compose.q_2
import app.meme.ui.i8_2
import j1.z_2
import x1.k2_2
import ui.recomposer.n_2
import ui.recomposer.r_2

class OutlinedCardContent(val iconRes: Int, val kind: Int) : vr.l_2 {

    fun content(scope: z_2, composer: n_2, changed: Int) {
        val center = l2.a_2.Y
        val modifier = l2.m_2.b
        when (kind) {
            else -> {
                // Skip when nothing changed and the composer allows it
                if ((changed and 0x51) == 16) {
                    // 0x51 keeps bits 1, 16 and 64. A changed value of 16 or 48 can return here,
                    // while 17 or 80 always continue to drawing.
                    val impl = composer as r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val fill = androidx.compose.foundation.layout.c_2.c
                val impl = composer as r_2
                // Box filling the card with the icon in it
                impl.U(733328855)
                val measurePolicy = j1.r_2.c(center, false, impl)
                impl.U(-1323940314)
                val keyHash = impl.P
                val locals = impl.p()
                val constructor = g3.k_2.b
                val boxContent = androidx.compose.ui.layout.a_2.i(fill)
                // If the composer's a field is not a z1.e_2, q_2.g() runs and then a
                // NullPointerException is thrown, so none of the code below runs.
                if (impl.a !is z1.e_2) {
                    q_2.g()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.j0()
                }
                d0.g_2.s(impl, measurePolicy, g3.k_2.f)
                d0.g_2.s(impl, locals, g3.k_2.e)
                val setKeyHash = g3.k_2.i
                // aa.c_2.t runs only when impl.O is true or impl.K() no longer equals the keyHash
                // read before the node was set up.
                if (impl.O || impl.K() != keyHash) {
                    aa.c_2.t(keyHash, impl, keyHash, setKeyHash)
                }
                com.google.android.material.datepicker.f_2.s(impl, boxContent, impl, 0, 2058660585)
                k2_2.a(
                    i8_2.C(iconRes, impl),
                    null,
                    androidx.compose.foundation.layout.c_2.d(modifier, 24),
                    0L,
                    impl,
                    440,
                    8
                )
                com.google.android.material.datepicker.f_2.t(impl, false, true, false, false)
            }
        }
    }

    override fun f(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            else -> {
                // changed must be a Number; a null or a value of any other type throws before
                // content runs.
                content(scope as z_2, composer as n_2, (changed as Number).toInt())
                return Unit
            }
        }
    }
}
