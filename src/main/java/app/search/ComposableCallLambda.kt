/*
 * Defers a call to n5_2.c: invoke ignores its own flags and passes the stored values, with changed
 * or 1 run through z1.s_2.m (so 6 becomes 7 first).
 */
package app.search

import app.meme.ui.n5_2
import kotlin.jvm.internal.Lambda
import app.predicate.p_2
import ui.recomposer.n_2

class ComposableCallLambda(
    val enabled: Boolean, val index: Int, val label: String,
    val onClick: () -> Unit, val modifier: p_2,
    val changed: Int, val tag: Int
) : Lambda<Unit>(2), Function2<n_2, Int, Unit> {

    override operator fun invoke(composer: n_2, flags: Int) {
        n5_2.c(enabled, index, label, onClick, modifier,
            composer, z1.s_2.m(changed or 1), tag)
    }
}
