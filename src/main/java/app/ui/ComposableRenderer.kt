/*
 * Turns a two-argument call into one of three composable calls chosen by tag. The first argument
 * is cast to the composer and the second must be a Number, or the cast throws ClassCastException.
 * The call always returns Unit.
 */
package app.ui

import app.meme.ui.i8_2
import app.meme.ui.w6_2

import app.predicate.p_2

import theme.AppThemeContent

import ui.recomposer.n_2
import ui.recomposer.s_2

class ComposableRenderer(
    val enabled: Boolean,
    val content: Any?,
    val changed: Int,
    val extraFlags: Int,
    val tag: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any {
        render(p1 as n_2?, (p2 as Number).toInt())
        return Unit
    }

    /**
     * Each branch passes changed with bit 0 set, so 6 becomes 7. Tag 0 passes it as is, while the
     * other tags first run it through s_2.m; every tag other than 0 and 1 goes to AppThemeContent.
     */
    fun render(composer: n_2?, flags: Int) {
        when (tag) {
            0 -> {
                i8_2.a(
                    enabled,
                    content as Function0<*>?,
                    composer,
                    changed or 1,
                    extraFlags
                )
            }
            1 -> {
                w6_2.d(
                    enabled,
                    content as p_2?,
                    composer,
                    s_2.m(changed or 1),
                    extraFlags
                )
            }
            else -> {
                AppThemeContent(
                    enabled,
                    content as Function2<*, *, *>?,
                    composer,
                    s_2.m(changed or 1),
                    extraFlags
                )
            }
        }
    }
}
