/*
 * Draws a title-and-subtitle row: an icon box holding OutlinedCardContent, then a column with the
 * two texts in TextStyles.title and TextStyles.body. Kind 0 and every other kind build the same
 * tree. They differ only in the inner OutlinedCardContent kind, its wrapping key, and the color
 * and int flags passed to z5_2.b. Each node follows one sequence: compute a policy, read the key
 * hash and locals, check the applier, create or reuse the node, set policy, locals and hash, then
 * fill it.
 */
package welvenex

import app.compose.q_2
import j1.z_2
import app.theme.TextStyles
import x1.l1_2
import x1.z5_2
import ui.recomposer.n_2
import ui.recomposer.r_2

class TitledCardContent(val iconRes: Int, val kind: Int, val title: String, val subtitle: String) : vr.l_2 {

    fun content(scope: z_2, composer: n_2, changed: Int) {
        // Read once and shared by both kind branches: the row uses D0 and the text column uses F0.
        val columnAlignment = l2.a_2.F0
        val rowAlignment = l2.a_2.D0
        val modifier = l2.m_2.b
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows it
                if ((changed and 0x51) == 16) {
                    // changed 16 takes this path and may return; 17, 80 or 81 never do, because
                    // the masked value then differs from 16.
                    val impl = composer as r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val fill = androidx.compose.foundation.layout.c_2.c
                val impl = composer as r_2
                // Row: icon card, then a column with title and subtitle
                impl.U(693286680)
                val rowPolicy = j1.e1_2.a(j1.l_2.a, rowAlignment, impl)
                impl.U(-1323940314)
                val rowKeyHash = impl.P
                val rowLocals = impl.p()
                val constructor = g3.k_2.b
                val rowContent = androidx.compose.ui.layout.a_2.i(fill)
                // The applier check is stored in validApplier and reused for the column node, so
                // impl.a is tested once per call.
                val validApplier = impl.a is z1.e_2
                if (!validApplier) {
                    q_2.g()
                    throw NullPointerException()
                }
                impl.X()
                // impl.O chooses between impl.o(constructor) and impl.j0(); the column node
                // repeats the same choice.
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.j0()
                }
                val setMeasurePolicy = g3.k_2.f
                d0.g_2.s(impl, rowPolicy, setMeasurePolicy)
                val setLocals = g3.k_2.e
                d0.g_2.s(impl, rowLocals, setLocals)
                val setKeyHash = g3.k_2.i
                // aa.c_2.t runs only if impl.O is true or impl.K() no longer equals the rowKeyHash
                // read earlier.
                if (impl.O || impl.K() != rowKeyHash) {
                    aa.c_2.t(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                com.google.android.material.datepicker.f_2.s(impl, rowContent, impl, 0, 2058660585)
                // Called with 16 before the icon box; a matching call with 14 follows the box,
                // before the text column.
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.h(modifier, 16), impl)
                val iconModifier = androidx.compose.foundation.layout.c_2.d(modifier, 58)
                val shape = q1.f_2.a(12)
                val colorScheme = x1.n1_2.a
                // The border color comes from the color scheme's q field and the box color from
                // its r field. Both are read through impl.m(colorScheme) each time content runs.
                val borderColor = r2.q_2.b((impl.m(colorScheme) as l1_2).q, 0.153f)
                val border = f1.x_2(1, r2.o0_2(borderColor))
                // Kind 0 wraps OutlinedCardContent with key 231916722; the other branch uses
                // 142064887.
                xj.a_2.g(
                    iconModifier,
                    shape,
                    x1.r2_2.d((impl.m(colorScheme) as l1_2).r, impl),
                    null,
                    border,
                    cq.a_2.m(impl, 231916722, OutlinedCardContent(iconRes, 0)),
                    impl,
                    196614,
                    8
                )
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.h(modifier, 14), impl)
                val columnArrangement = j1.l_2.f
                impl.U(-483455358)
                // The column uses j1.l_2.f and columnAlignment. It is set up between the row's
                // f_2.s and its matching f_2.t, so the texts sit inside the row's content.
                val columnPolicy = j1.y_2.a(columnArrangement, columnAlignment, impl)
                impl.U(-1323940314)
                val columnKeyHash = impl.P
                val columnLocals = impl.p()
                // The row passes fill here, but the column passes the plain l2.m_2.b.
                val columnContent = androidx.compose.ui.layout.a_2.i(modifier)
                if (!validApplier) {
                    q_2.g()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.j0()
                }
                d0.g_2.s(impl, columnPolicy, setMeasurePolicy)
                d0.g_2.s(impl, columnLocals, setLocals)
                if (impl.O || impl.K() != columnKeyHash) {
                    aa.c_2.t(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                com.google.android.material.datepicker.f_2.s(impl, columnContent, impl, 0, 2058660585)
                val titleStyle = TextStyles.title
                val textColor = r2.q_2.c
                // Kind 0 passes textColor r2.q_2.c with trailing flags 384, 0 and 65530 for both
                // texts.
                z5_2.b(
                    title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, impl, 384, 0, 65530
                )
                z5_2.b(
                    subtitle, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyles.body, impl, 384, 0, 65530
                )
                // Two f_2.t calls, matching the column's f_2.s and then the row's; removing either
                // leaves the opening and closing calls unbalanced.
                com.google.android.material.datepicker.f_2.t(impl, false, true, false, false)
                com.google.android.material.datepicker.f_2.t(impl, false, true, false, false)
            }
            else -> {
                // Same skip rule as kind 0: only a masked value of exactly 16 reaches impl.B().
                if ((changed and 0x51) == 16) {
                    val impl = composer as r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val fill = androidx.compose.foundation.layout.c_2.c
                val impl = composer as r_2
                impl.U(693286680)
                val rowPolicy = j1.e1_2.a(j1.l_2.a, rowAlignment, impl)
                impl.U(-1323940314)
                val rowKeyHash = impl.P
                val rowLocals = impl.p()
                val constructor = g3.k_2.b
                val rowContent = androidx.compose.ui.layout.a_2.i(fill)
                // As in kind 0, this single check guards both the row node and the column node.
                val validApplier = impl.a is z1.e_2
                if (!validApplier) {
                    q_2.g()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.j0()
                }
                val setMeasurePolicy = g3.k_2.f
                d0.g_2.s(impl, rowPolicy, setMeasurePolicy)
                val setLocals = g3.k_2.e
                d0.g_2.s(impl, rowLocals, setLocals)
                val setKeyHash = g3.k_2.i
                if (impl.O || impl.K() != rowKeyHash) {
                    aa.c_2.t(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                com.google.android.material.datepicker.f_2.s(impl, rowContent, impl, 0, 2058660585)
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.h(modifier, 16), impl)
                val iconModifier = androidx.compose.foundation.layout.c_2.d(modifier, 58)
                val shape = q1.f_2.a(12)
                val colorScheme = x1.n1_2.a
                val borderColor = r2.q_2.b((impl.m(colorScheme) as l1_2).q, 0.153f)
                val border = f1.x_2(1, r2.o0_2(borderColor))
                // Same as kind 0 apart from the key and OutlinedCardContent(iconRes, 1). Because
                // OutlinedCardContent has only an else branch, the icon is drawn the same way.
                xj.a_2.g(
                    iconModifier,
                    shape,
                    x1.r2_2.d((impl.m(colorScheme) as l1_2).r, impl),
                    null,
                    border,
                    cq.a_2.m(impl, 142064887, OutlinedCardContent(iconRes, 1)),
                    impl,
                    196614,
                    8
                )
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.h(modifier, 14), impl)
                val columnArrangement = j1.l_2.f
                impl.U(-483455358)
                val columnPolicy = j1.y_2.a(columnArrangement, columnAlignment, impl)
                impl.U(-1323940314)
                val columnKeyHash = impl.P
                val columnLocals = impl.p()
                // As in kind 0, the column content uses modifier rather than fill.
                val columnContent = androidx.compose.ui.layout.a_2.i(modifier)
                if (!validApplier) {
                    q_2.g()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.j0()
                }
                d0.g_2.s(impl, columnPolicy, setMeasurePolicy)
                d0.g_2.s(impl, columnLocals, setLocals)
                if (impl.O || impl.K() != columnKeyHash) {
                    aa.c_2.t(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                com.google.android.material.datepicker.f_2.s(impl, columnContent, impl, 0, 2058660585)
                // Both texts here pass 0L instead of textColor, with 0, 1572864 and 65534 as the
                // trailing ints.
                z5_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyles.title, impl, 0, 1572864, 65534
                )
                z5_2.b(
                    subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyles.body, impl, 0, 1572864, 65534
                )
                // As in kind 0, two f_2.t calls balance the column's f_2.s and then the row's.
                com.google.android.material.datepicker.f_2.t(impl, false, true, false, false)
                com.google.android.material.datepicker.f_2.t(impl, false, true, false, false)
            }
        }
    }

    override fun f(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            else -> {
                // Casts scope to j1.z_2 and changed to Number; a wrong type, or a null changed,
                // throws before content starts.
                content(scope as z_2, composer as n_2, (changed as Number).toInt())
                return Unit
            }
        }
    }
}
