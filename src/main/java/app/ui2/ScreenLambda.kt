/*
 * Captures the arguments of one of seven composable screens so they can be replayed as a
 * (Composer, Int) function. Each constructor stores a variant number from 0 to 6 and scatters its
 * arguments across shared slots in an order particular to that variant. invoke passes to
 * renderScreen, which switches on the variant, casts each slot back and calls the matching screen
 * with the given Composer. The flags and changedFlags from construction travel with every call, so
 * each replay repeats the original arguments against a fresh Composer.
 */
package app.ui2

import app.meme.ui.ActionsPanel
import app.meme.ui.MessageDialog
import cq.AnimatedContent
import g8.SelectedItem
import app.utils.SelectableList
import app.utils.TextOptionSelector
import j1.ContainerInsets
import kotlin.jvm.internal.Lambda
import app.predicate.Alignment
import app.predicate.Modifier
import n1.ListState
import v6.ItemListScreen
import vr.ContentBlock
import vr.StateContentBlock
import x1.ContainerStyle
import x1.SlotContainer
import ui.recomposer.Composer
import ui.recomposer.updateChangedFlags

class ScreenLambda : Lambda<Unit>, Function2<Composer?, Int, Unit> {
    /**
     * Variant 0, for AnimatedContent: the transition spec goes into second because that slot is
     * typed as a function, and the content block goes into extra.
     */
    constructor(
        state: Any?,
        modifier: Modifier?,
        transitionSpec: Function1<*, *>?,
        alignment: Alignment?,
        label: String?,
        keySelector: Function1<*, *>?,
        content: StateContentBlock?,
        change: Int,
        value: Int
    ) : super(2) {
        this.variant = 0
        this.first = state
        this.modifier = modifier
        this.second = transitionSpec
        this.third = alignment
        this.fourth = label
        this.fifth = keySelector
        this.extra = content
        this.flags = change
        this.changedFlags = value
    }

    /**
     * Variant 1, for SlotContainer: content is stored in fifth, and insets and style go into third
     * and fourth. extra is set to null because this screen has nothing for it.
     */
    constructor(
        title: Function2<*, *, *>?,
        modifier: Modifier?,
        action: Function2<*, *, *>?,
        content: ContentBlock?,
        insets: ContainerInsets?,
        style: ContainerStyle?,
        badge: Int,
        value: Int
    ) : super(2) {
        this.variant = 1
        this.first = title
        this.modifier = modifier
        this.second = action
        this.fifth = content
        this.third = insets
        this.fourth = style
        this.extra = null
        this.flags = badge
        this.changedFlags = value
    }

    /**
     * Variant 2, for ItemListScreen: the selected list sits in fifth, and the three no-argument
     * callbacks fill third, fourth and extra in order.
     */
    constructor(
        items: List<*>?,
        selected: List<*>?,
        modifier: Modifier?,
        onSelect: Function1<*, *>?,
        onFirst: Function0<*>?,
        onSecond: Function0<*>?,
        onThird: Function0<*>?,
        badge: Int,
        value: Int
    ) : super(2) {
        this.variant = 2
        this.first = items
        this.fifth = selected
        this.modifier = modifier
        this.second = onSelect
        this.third = onFirst
        this.fourth = onSecond
        this.extra = onThird
        this.flags = badge
        this.changedFlags = value
    }

    /**
     * Variant 3, for ActionsPanel: the six callbacks are spread over first, second, fifth, third,
     * fourth and extra in that order. renderScreen reads them back in the same order, so the panel
     * receives them as given here.
     */
    constructor(
        modifier: Modifier?,
        onFirst: Function0<*>?,
        onSecond: Function0<*>?,
        onThird: Function0<*>?,
        onFourth: Function0<*>?,
        onFifth: Function0<*>?,
        onSixth: Function0<*>?,
        change: Int,
        value: Int
    ) : super(2) {
        this.variant = 3
        this.modifier = modifier
        this.first = onFirst
        this.second = onSecond
        this.fifth = onThird
        this.third = onFourth
        this.fourth = onFifth
        this.extra = onSixth
        this.flags = change
        this.changedFlags = value
    }

    /**
     * Variant 4, for SelectableList: text is kept in fourth, the list state in third and the
     * no-argument action in extra. That leaves second and fifth for the two single-argument
     * callbacks.
     */
    constructor(
        items: List<*>?,
        text: String?,
        modifier: Modifier?,
        listState: ListState?,
        onAction: Function0<*>?,
        onSelect: Function1<*, *>?,
        onChange: Function1<*, *>?,
        badge: Int,
        value: Int
    ) : super(2) {
        this.variant = 4
        this.first = items
        this.fourth = text
        this.modifier = modifier
        this.third = listState
        this.extra = onAction
        this.second = onSelect
        this.fifth = onChange
        this.flags = badge
        this.changedFlags = value
    }

    /**
     * Variant 5, for TextOptionSelector: title and text swap into fourth and first, and the
     * selected item goes into extra rather than a callback.
     */
    constructor(
        title: String?,
        text: String?,
        options: List<*>?,
        selection: SelectedItem?,
        modifier: Modifier?,
        onSelect: Function1<*, *>?,
        onChange: Function1<*, *>?,
        badge: Int,
        value: Int
    ) : super(2) {
        this.variant = 5
        this.fourth = title
        this.first = text
        this.third = options
        this.extra = selection
        this.modifier = modifier
        this.second = onSelect
        this.fifth = onChange
        this.flags = badge
        this.changedFlags = value
    }

    /**
     * Variant 6, for MessageDialog: the confirm and dismiss callbacks take first and second. The
     * message, confirm text and dismiss text are strings held in fifth, third and extra.
     */
    constructor(
        title: String?,
        modifier: Modifier?,
        onConfirm: Function0<*>?,
        onDismiss: Function0<*>?,
        message: String?,
        confirmText: String?,
        dismissText: String?,
        badge: Int,
        value: Int
    ) : super(2) {
        this.variant = 6
        this.fourth = title
        this.modifier = modifier
        this.first = onConfirm
        this.second = onDismiss
        this.fifth = message
        this.third = confirmText
        this.extra = dismissText
        this.flags = badge
        this.changedFlags = value
    }

    /**
     * Selects the screen in renderScreen. Only 0 to 5 have their own branch, and every other
     * value, 6 included, falls through to MessageDialog.
     */
    val variant: Int
    val flags: Int
    val changedFlags: Int
    /**
     * first, third, fourth, fifth and extra are untyped and change meaning with the variant.
     * second is typed as a function, so each constructor puts one of its callbacks there.
     */
    val first: Any?
    val modifier: Modifier?
    val second: Function<*>?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val extra: Any?

    override fun invoke(p1: Composer?, p2: Int) {
        this.renderScreen(p1, p2)
    }

    /**
     * Each branch sets bit 0 of the captured flags before passing them through updateChangedFlags,
     * and forwards changedFlags unchanged. The casts must stay in step with the constructor that
     * set the variant.
     */
    fun renderScreen(scope: Composer?, composer: Int) {
        val delta = this.flags
        val value = this.changedFlags
        when (this.variant) {
            0 -> AnimatedContent(
                this.first,
                this.modifier,
                this.second as Function1<*, *>?,
                this.third as Alignment?,
                this.fourth as String?,
                this.fifth as Function1<*, *>?,
                this.extra as StateContentBlock?,
                scope,
                updateChangedFlags(delta or 1),
                value
            )
            1 -> SlotContainer(
                this.first as Function2<*, *, *>?,
                this.modifier,
                this.second as Function2<*, *, *>?,
                this.fifth as ContentBlock?,
                this.third as ContainerInsets?,
                this.fourth as ContainerStyle?,
                scope,
                updateChangedFlags(delta or 1),
                value
            )
            2 -> ItemListScreen(
                this.first as List<*>?,
                this.fifth as List<*>?,
                this.modifier,
                this.second as Function1<*, *>?,
                this.third as Function0<*>?,
                this.fourth as Function0<*>?,
                this.extra as Function0<*>?,
                scope,
                updateChangedFlags(delta or 1),
                value
            )
            // Reads fifth before third and fourth, undoing the constructor's scatter so that
            // onThird lands in the third callback position.
            3 -> ActionsPanel(
                this.modifier,
                this.first as Function0<*>?,
                this.second as Function0<*>?,
                this.fifth as Function0<*>?,
                this.third as Function0<*>?,
                this.fourth as Function0<*>?,
                this.extra as Function0<*>?,
                scope,
                updateChangedFlags(delta or 1),
                value
            )
            4 -> SelectableList(
                this.first as List<*>?,
                this.fourth as String?,
                this.modifier,
                this.third as ListState?,
                this.extra as Function0<*>?,
                this.second as Function1<*, *>?,
                this.fifth as Function1<*, *>?,
                scope,
                updateChangedFlags(delta or 1),
                value
            )
            5 -> TextOptionSelector(
                this.fourth as String?,
                this.first as String?,
                this.third as List<*>?,
                this.extra as SelectedItem?,
                this.modifier,
                this.second as Function1<*, *>?,
                this.fifth as Function1<*, *>?,
                scope,
                updateChangedFlags(delta or 1),
                value
            )
            else -> MessageDialog(
                this.fourth as String?,
                this.modifier,
                this.first as Function0<*>?,
                this.second as Function0<*>?,
                this.fifth as String?,
                this.third as String?,
                this.extra as String?,
                scope,
                updateChangedFlags(delta or 1),
                value
            )
        }
    }
}
