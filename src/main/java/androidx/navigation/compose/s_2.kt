/*
 * Runs one of three bodies picked by kind, casting its four arguments and the two captured values
 * to the types that branch expects. Kind 0 finds the given back stack entry in the list held by
 * secondary and passes it to c6_2.d. Kind 1 looks up a Gif by index in primary and calls mn.v_2.d
 * with it, or calls j1.r_2.a when the lookup yields null. Any other kind calls mn.v_2.d with
 * primary as the second argument. Every branch returns Unit.
 */
package androidx.navigation.compose

import app.meme.ui.c6_2
import app.meme.ui.t6_2
import com.garviria.aimeme.R
import g1.s0_2
import gif.Gif
import kotlin.jvm.internal.Lambda
import ui.recomposer.m3_2

class s_2(val kind: Int, val primary: Any?, val secondary: Any?) : Lambda<Any?>(4), vr.m_2 {
   override fun k(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
      when (this.kind) {
         0 -> {
            val scope = p1 as d1.q_2
            val backStackEntry = p2 as e8.l_2
            val composer = p3 as z1.n_2
            // secondary must hold an m3_2 whose value is a List, or this cast throws.
            val backStack = (this.secondary as m3_2<*>).value as List<*>
            // Search from the top of the back stack for the entry being shown.
            val iterator = backStack.listIterator(backStack.size)
            var match: Any? = null
            while (iterator.hasPrevious()) {
               val candidate = iterator.previous()
               // Matching uses equals, so with duplicates the topmost equal element wins: in [A,
               // B, A] the A at index 2 is taken.
               if (backStackEntry == candidate) {
                  match = candidate
                  break
               }
            }

            val entry = match as e8.l_2?
            if (entry != null) {
               c6_2.d(entry, this.primary as i2.f_2, cq.a_2.m(composer, -1425390790, s0_2(13, entry, scope)), composer, 456)
            }
         }
         1 -> {
            val index = (p2 as Number).toInt()
            val composer = p3 as z1.n_2
            val changed = (p4 as Number).toInt()
            var dirty = changed
            // composer.e(index) is consulted only when bits 0x70 of changed are clear; it then ORs
            // in 32 or 16, so for changed=0 and a false result dirty becomes 16.
            if ((changed and 0x70) == 0) {
               dirty = changed or (if ((composer as z1.r_2).e(index)) 32 else 16)
            }

            // 144 is 0x90, so the skip path needs both bits 0x80 and 0x10 set within 0x2d1 and B()
            // true; with dirty=16 the test fails and the else branch runs.
            if ((dirty and 0x2d1) == 144 && (composer as z1.r_2).B()) {
               (composer as z1.r_2).P()
            } else {
               // In this kind primary must be a g8.e_2, and a null from b(index) selects the else
               // branch.
               val gif = (this.primary as g8.e_2<*>).b(index) as Gif?
               val modifier = l2.m_2.b
               if (gif != null) {
                  val composerImpl = composer as z1.r_2
                  // Each branch opens with U and its own number and closes with t(false), so the
                  // two calls stay paired within a branch.
                  composerImpl.U(1702487011)
                  val painter = t6_2.p(gg.e_2.b, composerImpl)
                  val imageModifier = androidx.compose.foundation.a_2.i(
                     androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.a_2.f(modifier, gif.aspect), q1.f_2.a(8)),
                     we.k_2(2, this.secondary as Function1<*, *>, gif),
                     7
                  )
                  val options = tq.o_2(e3.k_2.a, 123)
                  mn.v_2.d(n3.s_2(21, gif), imageModifier, null, null, null, null, painter, options, false, null, R.drawable.tom_and_jerry, null, null, null, composerImpl, 12582912, 0, 15164)
                  composerImpl.t(false)
               } else {
                  val composerImpl = composer as z1.r_2
                  composerImpl.U(1702487818)
                  j1.r_2.a(
                     androidx.compose.foundation.layout.a_2.f(modifier, 1.0f).j(androidx.compose.foundation.layout.c_2.a),
                     composerImpl,
                     6
                  )
                  composerImpl.t(false)
               }
            }
         }
         else -> {
            val composer = p3 as z1.n_2
            val changed = (p4 as Number).toInt()
            // 0x281 covers bits 0x200, 0x80 and 0x1, so P runs only when 0x80 alone of these is
            // set and B() is true.
            if ((changed and 0x281) == 128 && (composer as z1.r_2).B()) {
               (composer as z1.r_2).P()
            } else {
               val painter = t6_2.p(mg.e_2.a, composer)
               mn.v_2.d(
                  sc.a_2(12, this.secondary),
                  this.primary as l2.p_2,
                  null,
                  null,
                  null,
                  null,
                  painter,
                  null,
                  false,
                  null,
                  R.drawable.tom_and_jerry,
                  null,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  15292
               )
            }
         }
      }

      return Unit
   }
}
