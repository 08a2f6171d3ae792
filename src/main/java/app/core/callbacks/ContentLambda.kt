/*
 * Packs several composable content callbacks into one class: invoke receives the composer and an
 * Int flags value, and render picks by kind which composable to call with value, extra and the
 * captured changed int. Most branches pass z1.s_2.m(changed or 1), forcing bit 0 on. Kind 0x5 ORs
 * in the bit after calling m instead, and kind 0x1 passes changed unchanged. Kind 0x1 and the
 * final branch may skip rendering when flags and the composer allow it.
 */
package app.core.callbacks

import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.ui.platform.AndroidComposeView

import common.AppScreens
import common.ListSection

import kotlin.jvm.internal.Lambda

import tagchips.TagLabel

import tags.TagOption

import x1.w5_2

import ui.recomposer.n3_2

/**
 * Two-argument composable callback whose content is selected by [kind]; [value], [changed]
 * and [extra] are the values it captured.
 */
class ContentLambda(
    val value: Any?,
    val changed: Int,
    val extra: Any?,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes changed and extra in swapped order; both constructors build the same object.
     */
    constructor(value: Any?, extra: Any?, changed: Int, kind: Int) : this(value, changed, extra, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        render(p1 as z1.n_2, (p2 as Number).toInt())
        return Unit
    }

    fun render(composer: z1.n_2, flags: Int) {
        val o = this.extra
        val p0 = this.value

        when (this.kind) {
            0x0 -> androidx.compose.foundation.a_2.a(p0 as l2.p_2, o as Function1<Any?, Unit>, composer, z1.s_2.m(changed or 1))
            0x1 -> {
                // When flags masked with 0xb equal 2 and composerImpl.B() is true, the branch
                // calls P() and returns without emitting content. The final branch makes the same
                // check.
                if ((flags and 0xb) == 0x2) {
                    val composerImpl = composer as z1.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                (p0 as l1.u_2).e(changed, o, composer, 64)
            }
            0x2 -> r1.g_2.a(p0 as m3.e_2, o as List<Any?>, composer, z1.s_2.m(changed or 1))
            0x3 -> {
                val locals = p0 as Array<z1.u1_2>
                // Passes a copy of the array, so changes made by the callee do not reach the
                // captured array.
                d0.g_2.b(locals.copyOf(locals.size), o as Function2<z1.n_2, Int, Unit>, composer, z1.s_2.m(changed or 1))
            }
            0x4 -> d0.g_2.a(p0 as z1.u1_2, o as Function2<z1.n_2, Int, Unit>, composer, z1.s_2.m(changed or 1))
            0x5 -> {
                (p0 as h2.a_2).g(o, composer, z1.s_2.m(changed) or 0x1)
            }
            0x6 -> androidx.compose.ui.platform.y0_2.a(p0 as AndroidComposeView, o as Function2<z1.n_2, Int, Unit>, composer, z1.s_2.m(changed or 1))
            0x7 -> ListSection.Content(p0 as List<Any?>, o as Collection<Any?>, composer, z1.s_2.m(changed or 1))
            0x8 -> AppScreens.CapturedImagePreview(p0 as Uri?, o as Bitmap?, composer, z1.s_2.m(changed or 1))
            else -> {
                if ((flags and 0xb) == 0x2) {
                    val composerImpl = composer as z1.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val list = p0 as List<Any?>
                var index = 0
                for (item in list) {
                    val option = item as TagOption
                    // The tab whose index equals changed is selected: with changed 2 only the
                    // third tab is, and a value outside the list's indices selects none.
                    val selected = index == changed
                    val color = r2.q_2.c
                    val unselectedColor = r2.q_2.b(color, 0.7f)
                    val modifier = l2.m_2.b
                    val local: n3_2 = x1.n1_2.a
                    val tabModifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.k(
                            androidx.compose.foundation.a_2.d(modifier, ((composer as z1.r_2).m(local) as x1.l1_2).p, r2.g0_2.a)
                        ),
                        8f,
                        0.0f,
                        2
                    )
                    w5_2.a(
                        selected,
                        ActionLambda(0x19, o as Function1<*, *>, option),
                        tabModifier,
                        false,
                        color,
                        unselectedColor,
                        null,
                        cq.a_2.m(composer, 869737366, TagLabel(index, list, option, changed)),
                        composer,
                        12804096,
                        0x48
                    )
                    // index is counted by hand because the loop walks items; it feeds both the
                    // selection test and TagLabel.
                    index++
                }
            }
        }
    }
}
