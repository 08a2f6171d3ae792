/*
 * Implements a three-argument lambda whose branch is picked by variant. Variant 0 emits a node
 * aligned by l2.a_2.Y that holds an image built from content, and any other variant forwards to
 * drawImageComponent. Each branch checks its change flags first and may call P() instead of doing
 * work.
 */
package app.search

import androidx.compose.foundation.layout.FillElement
import app.meme.ui.t6_2
import com.garviria.aimeme.R
import e3.j0_2
import kotlin.jvm.internal.Lambda
import mn.v_2
import ui.recomposer.m2_2
import ui.recomposer.r1_2

/**
 * content is the image source in variant 0 and the condition for drawing in every other variant.
 */
class CardPreviewLambda(val variant: Int, val content: Any?) :
    Lambda<Any?>(3), vr.l_2<Any?, Any?, Any?, Any?> {

    override fun f(receiver: Any?, composerArg: Any?, flags: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as z1.n_2
                val changed = (flags as Number).toInt()
                // For flags 16, 16 and 0x51 = 16, so P() runs if B() is true; for flags 17 the
                // result is 17, so the else branch runs.
                if ((changed and 0x51) == 16 && (composer as z1.r_2).B()) {
                    composer.P()
                } else {
                    // Centered node layout holding the preview image
                    val alignment = l2.a_2.Y
                    val composerImpl = composer as z1.r_2
                    composerImpl.U(733328855)
                    val modifier = l2.m_2.b
                    val measurePolicy: j0_2 = j1.r_2.c(alignment, false, composerImpl)
                    composerImpl.U(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap: r1_2 = composerImpl.p()
                    val constructor = g3.k_2.b
                    val skippableUpdate = androidx.compose.ui.layout.a_2.i(modifier)
                    // The steps below need a to be a z1.e_2; otherwise g() runs and a
                    // NullPointerException is thrown.
                    if (composerImpl.a !is z1.e_2) {
                        c0.q_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    // When O is set, o creates the node from constructor; otherwise j0() is called
                    // instead.
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    d0.g_2.s(composerImpl, measurePolicy, g3.k_2.f)
                    d0.g_2.s(composerImpl, localMap, g3.k_2.e)
                    val setCompositeKeyHash = g3.k_2.i
                    // t writes the hash only when O is set or K() differs from the hash read
                    // above.
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        aa.c_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    aa.c_2.r(0, skippableUpdate, m2_2(composerImpl), composerImpl, 2058660585)
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val imageComponent = t6_2.p(c_2.a, composerImpl)
                    // content goes in wrapped by sc.a_2 with 5, alongside the fill modifier,
                    // imageComponent and the tom_and_jerry drawable.
                    v_2.d(
                        sc.a_2(5, content), fillModifier, null, null, null, null, imageComponent, null, false, null,
                        R.drawable.tom_and_jerry, null, null, null, composerImpl, 48, 0, 15292
                    )
                    com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
                }
                return Unit
            }
            else -> {
                drawImageComponent(receiver as uq.b_2, composerArg as z1.n_2, (flags as Number).toInt())
                return Unit
            }
        }
    }

    fun drawImageComponent(drawScope: uq.b_2, composer: z1.n_2, changed: Int) {
        var dirty = changed
        // When the low bits are clear, g(drawScope) picks 4 or 2. For changed 16, dirty becomes 20
        // or 18, and only 18 passes the mask check below (18 and 0x5b = 18, while 20 and 0x5b =
        // 16).
        if ((changed and 0xe) == 0) {
            dirty = changed or (if ((composer as z1.r_2).g(drawScope)) 4 else 2)
        }
        // Skips when nothing changed
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as z1.r_2
            if (composerImpl.B()) {
                composerImpl.P()
                return
            }
        }
        // Nothing is drawn when content is non-null; otherwise a() receives a wq.a_2 built from
        // two colour values and 1300.
        if (content == null) {
            drawScope.a(
                wq.a_2(
                    androidx.compose.ui.graphics.a_2.c(4280427042L),
                    androidx.compose.ui.graphics.a_2.c(4281545523L),
                    1300
                )
            )
        }
    }

}
