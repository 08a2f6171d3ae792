/*
 * Holds the arguments of one UI call in four untyped slots plus two flag integers, and replays
 * that call when invoked with a Composer. The mode fixed at construction picks the target in
 * compose. That branch casts each slot to the type its target needs, so a slot holding the wrong
 * type fails with ClassCastException only at replay time. The three typed constructors set the
 * mode themselves, and the two general ones take it as an argument.
 */
package app.render

import app.face2.DetectedFace
import app.image.ImageCallback
import app.meme.compose.LoadImage
import app.meme.ui.AppUtils
import app.meme.ui.MemeUiUtils
import app.utils.MiscUtils
import app.predicate.Predicate
import com.bumptech.glide.d_2
import kotlin.jvm.internal.Lambda
import ui.components.ImageRenderer
import ui.components.ImageSource
import ui.components.ImageState
import ui.components.SliderState
import ui.recomposer.Composer
import ui.recomposer.RecomposeScopes
import ui.window.PopupOptions
import ui.window.PopupRenderer
import ui.window.PositionProvider

// Restartable composable call; mode selects which function is invoked again.
class ComposeBlock : Lambda<Unit>, (Composer, Int) -> Unit {

    /**
     * General form: every slot is untyped and the caller picks the mode, so the caller must match
     * the slot contents to the casts in that mode's branch.
     */
    constructor(
        content: Any?,
        state: Any?,
        modifier: Any?,
        callback: Any?,
        changed: Int,
        changedBits: Int,
        mode: Int
    ) : super(2) {
        this.mode = mode
        this.content = content
        this.state = state
        this.modifier = modifier
        this.callback = callback
        this.changed = changed
        this.changedBits = changedBits
    }

    /**
     * Like the general form, but content is typed as a function and callback as an ImageCallback.
     * State comes first here, and the mode is still the caller's choice.
     */
    constructor(
        state: Any?,
        content: Function0<*>,
        modifier: Any?,
        callback: ImageCallback,
        changed: Int,
        changedBits: Int,
        mode: Int
    ) : super(2) {
        this.mode = mode
        this.state = state
        this.content = content
        this.modifier = modifier
        this.callback = callback
        this.changed = changed
        this.changedBits = changedBits
    }

    /**
     * Sets mode 7, and the parameters come in the order FramedButton receives them: modifier,
     * content, state, callback.
     */
    constructor(
        modifier: String,
        content: Function0<*>,
        state: Predicate,
        callback: Int?,
        changed: Int,
        changedBits: Int
    ) : super(2) {
        this.mode = 7
        this.modifier = modifier
        this.content = content
        this.state = state
        this.callback = callback
        this.changed = changed
        this.changedBits = changedBits
    }

    /**
     * Sets mode 5, and CategoryChips later receives the slots in this same order: content,
     * modifier, callback, state.
     */
    constructor(
        content: List<*>,
        modifier: String,
        callback: Function1<*, *>,
        state: Predicate,
        changed: Int,
        changedBits: Int
    ) : super(2) {
        this.mode = 5
        this.content = content
        this.modifier = modifier
        this.callback = callback
        this.state = state
        this.changed = changed
        this.changedBits = changedBits
    }

    /**
     * Sets mode 3, again in the target's order: FaceCard gets modifier, state, content, callback.
     */
    constructor(
        modifier: DetectedFace,
        state: Predicate,
        content: Function0<*>,
        callback: Function0<*>,
        changed: Int,
        changedBits: Int
    ) : super(2) {
        this.mode = 3
        this.modifier = modifier
        this.state = state
        this.content = content
        this.callback = callback
        this.changed = changed
        this.changedBits = changedBits
    }

    /**
     * Every branch passes the composer on. It sets the low bit of the stored changed value before
     * running it through updateChangedFlags, and passes changedBits unchanged. For example,
     * changed = 4 goes in as 5, while changed = 5 stays 5.
     */
    fun compose(
        composer: Composer?,
        flags: Int
    ) {
        when (this.mode) {
            0 -> {

                    d_2.c(
                        (this.content as Function0<*>),
                        (this.state as Predicate),
                        (this.modifier as GlideParams),
                        (this.callback as Function2<*, *, *>),
                        composer,
                        RecomposeScopes.updateChangedFlags(this.changed or 1),
                        this.changedBits
                    )

            }

            1 -> ImageRenderer.render(
                (this.content as ImageState),
                this.state as ImageSource?,
                this.modifier as SliderState?,
                this.callback as Function2<Any?, Any?, Unit>,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )

            2 -> PopupRenderer.render(
                (this.state as PositionProvider),
                (this.content as Function0<*>),
                (this.modifier as PopupOptions),
                (this.callback as Function2<*, *, *>),
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )

            3 -> app.meme.ui.AppUtils.FaceCard(
                (this.modifier as DetectedFace),
                (this.state as Predicate),
                (this.content as Function0<*>),
                (this.callback as Function0<*>),
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )

            // Mode 4 has no dedicated constructor, so the general form must put a List in content,
            // a Predicate in state and functions in both modifier and callback.
            4 -> app.meme.ui.MemeUiUtils.MemeGrid(
                (this.content as List<*>),
                (this.state as Predicate),
                (this.modifier as Function1<*, *>),
                (this.callback as Function1<*, *>),
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )

            5 -> app.utils.MiscUtils.CategoryChips(
                (this.content as List<*>),
                (this.modifier as String),
                (this.callback as Function1<*, *>),
                (this.state as Predicate),
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )

            6 -> app.meme.ui.AppUtils.FaceOptionsBar(
                (this.state as Predicate),
                (this.content as Function0<*>),
                (this.modifier as Function0<*>),
                (this.callback as Function0<*>),
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )

            7 -> app.meme.ui.MemeUiUtils.FramedButton(
                (this.modifier as String),
                (this.content as Function0<*>),
                (this.state as Predicate),
                (this.callback as Int?),
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )

            else -> {
                // Any mode outside 0 to 7 lands here. Only state is cast, and the other three
                // slots are passed on as they are.
                LoadImage(
                    (this.content),
                    (this.state as Predicate),
                    (this.modifier),
                    (this.callback),
                    composer,
                    RecomposeScopes.updateChangedFlags(this.changed or 1),
                    this.changedBits
                )
            }
        }
    }

    /**
     * Entry point used through the function type; it delegates to compose.
     */
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        this.compose(composer, flags)
    }

    /**
     * Set once per instance: 3, 5 or 7 by the typed constructors, otherwise the caller's value.
     */
    val mode: Int

    /**
     * The meaning of content, state, modifier and callback changes per mode, so read the matching
     * branch before filling them.
     */
    val content: Any?

    val state: Any?

    val modifier: Any?

    val callback: Any?

    val changed: Int

    val changedBits: Int

}
