/*
 * Holds the arguments of one composable call and replays them when the composition invokes it with
 * a composer. A kind code picks which of three composables runs. The render method casts the
 * stored content, arg, block and extra to the types that branch expects, so the values given at
 * construction must match the kind. The seven-argument constructor always selects the text branch,
 * while the eight-argument one takes the kind from its caller.
 */
package app.view.compose

import app.meme.ui.ComposeUtils
import app.meme.ui.MemeComposables
import app.view.compose.j_2
import app.predicate.p_2
import m3.c0_2
import meme.Meme
import ui.recomposer.n_2
import ui.recomposer.s_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class ComposeContentWrapper : Function2<n_2, Int, Unit> {
    /**
     * Branch selector: 0 picks the Function1 call, 1 the Meme call, and any other value the
     * labeled text call.
     */
    private val kind: Int
    private val content: Any?
    private val state: p_2
    private val arg: Any?
    private val block: Function<*>
    private val extra: Any?
    private val changed: Int
    private val changedNext: Int

    constructor(
        content: Any?,
        state: p_2,
        arg: Function<*>,
        block: Function<*>,
        extra: Function<*>,
        changed: Int,
        changedNext: Int,
        kind: Int
    ) {
        this.kind = kind
        this.content = content
        this.state = state
        this.arg = arg
        this.block = block
        this.extra = extra
        this.changed = changed
        this.changedNext = changedNext
    }

    /** 七参（content 为文本）。 */
    constructor(
        state: p_2,
        content: String,
        arg: Int?,
        block: Function0<*>,
        extra: c0_2,
        changed: Int,
        changedNext: Int
    ) {
        // Only this constructor can store an Int? as arg and a c0_2 as extra, which are the types
        // the labeled branch casts to.
        this.kind = KIND_STRING
        this.state = state
        this.content = content
        this.arg = arg
        this.block = block
        this.extra = extra
        this.changed = changed
        this.changedNext = changedNext
    }

    /** Invoked by the composition. */
    override fun invoke(composer: n_2, changed: Int) = render(composer, changed)

    /** Composes the content. */
    fun render(composer: n_2?, changed: Int) {
        // Built from the stored changed value rather than the parameter, with bit 0 forced on: a
        // stored 4 becomes 5 before s_2.m, while a stored 5 stays 5.
        val updatedChanged = s_2.m(this.changed or 0b1)
        when (kind) {
            // In this branch content, arg, block and extra must all be Function1 instances, or the
            // casts throw ClassCastException.
            KIND_FUNCTION1 -> j_2.a(
                content as Function1<*, *>,
                state,
                arg as Function1<*, *>,
                block as Function1<*, *>,
                extra as Function1<*, *>,
                composer,
                updatedChanged,
                changedNext
            )

            KIND_MEME -> MemeComposables.memeItem(
                content = content as Meme,
                state = state,
                arg = arg as Function0<*>,
                block = block as Function0<*>,
                extra = extra as Function0<*>,
                composer = composer,
                changed = updatedChanged,
                changedNext = changedNext
            )

            else -> ComposeUtils.labeledItem(
                state = state,
                content = content as String,
                arg = arg as Int?,
                block = block as Function0<*>,
                extra = extra as c0_2,
                composer = composer,
                changed = updatedChanged,
                changedNext = changedNext
            )
        }
    }
    private companion object {
        /** Function1 分支。 */
        private const val KIND_FUNCTION1 = 0

        /** Meme 分支。 */
        private const val KIND_MEME = 1

        /** 文本分支。 */
        private const val KIND_STRING = 2
    }
}
