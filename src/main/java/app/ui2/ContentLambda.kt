/*
 * Captures the arguments of one of two composable calls so they can be replayed later as a
 * (Composer, Int) function. Each constructor records a variant number and spreads its arguments
 * over shared untyped slots. invoke hands off to renderContent, which switches on the variant,
 * casts the slots back and makes the call with the supplied Composer. The flags and changedFlags
 * captured at construction are forwarded on every replay.
 */
package app.ui2

import android.net.Uri
import android.util.Size
import e1.Transition
import kotlin.jvm.internal.Lambda
import app.predicate.Modifier
import app.meme.compose.MemeEditorScreen
import app.selnetor.MemeTextState
import vr.ContentBlock
import ui.recomposer.Composer
import ui.recomposer.updateChangedFlags

class ContentLambda : Lambda<Unit>, Function2<Composer?, Int, Unit> {
    /**
     * Variant 0: content keeps the slot function and onEnd keeps the ContentBlock. extra stays
     * null because this call takes no argument for it.
     */
    constructor(
        action: Transition?,
        slot: Function1<*, *>?,
        helper: Modifier?,
        condition: EnterTransition?,
        selection: ExitTransition?,
        handler: Function2<*, *, *>?,
        target: ContentBlock?,
        badge: Int,
        value: Int
    ) : super(2) {
        this.variant = 0
        this.first = action
        this.content = slot
        this.second = helper
        this.third = condition
        this.fourth = selection
        this.onContent = handler
        this.extra = null
        this.onEnd = target
        this.flags = badge
        this.changedFlags = value
    }

    /**
     * Variant 1: the four callbacks land in content, onContent, extra and onEnd in parameter
     * order, and renderContent reads them back in that same order.
     */
    constructor(
        nav: Uri?,
        size: Size?,
        texts: List<*>?,
        selection: MemeTextState?,
        start: Function1<*, *>?,
        update: Function1<*, *>?,
        complete: Function1<*, *>?,
        finish: Function0<*>?,
        badge: Int,
        value: Int
    ) : super(2) {
        this.variant = 1
        this.first = nav
        this.second = size
        this.third = texts
        this.fourth = selection
        this.content = start
        this.onContent = update
        this.extra = complete
        this.onEnd = finish
        this.flags = badge
        this.changedFlags = value
    }

    /**
     * The constructors set only 0 or 1, and renderContent treats anything other than 0 as the
     * MemeEditorScreen call.
     */
    val variant: Int
    val flags: Int
    /**
     * The slot fields hold different types per variant, so every cast in renderContent must mirror
     * the matching constructor's assignments or it fails at runtime.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val content: Function1<*, *>?
    val extra: Any?
    val onContent: Function<*>?
    val onEnd: Function<*>?
    val changedFlags: Int

    override fun invoke(composer: Composer?, value: Int) {
        this.renderContent(composer, value)
    }

    fun renderContent(scope: Composer?, change: Int) {
        val composer = this.flags
        val value = this.changedFlags
        when (this.variant) {
            0 -> {
                // Bit 0 is set on the captured flags before they go through updateChangedFlags,
                // while changedFlags is passed on as captured.
                kotlin.jvm.internal.l_2.a(
                    this.first as Transition?,
                    this.content,
                    this.second as Modifier?,
                    this.third as EnterTransition?,
                    this.fourth as ExitTransition?,
                    this.onContent as Function2<*, *, *>?,
                    this.onEnd as ContentBlock?,
                    scope,
                    updateChangedFlags(composer or 1),
                    value
                )
                return
            }

            else -> {
                MemeEditorScreen(
                    this.first as Uri?,
                    this.second as Size?,
                    this.third as List<*>?,
                    this.fourth as MemeTextState?,
                    this.content,
                    this.onContent as Function1<*, *>?,
                    this.extra as Function1<*, *>?,
                    this.onEnd as Function0<*>?,
                    scope,
                    updateChangedFlags(composer or 1),
                    value
                )
                return
            }
        }
    }
}
