/*
 * Stores the arguments of one UI call and replays it on invoke, choosing the target by kind. The
 * receiver, target and content slots are untyped, and compose casts them per kind. Construction
 * must therefore match the branch, or replay throws ClassCastException. Two constructors set kind
 * 0 or 1 and take their arguments in their target's order, while the general one takes the kind
 * from the caller. The two integers swap roles between the first two kinds and all the others.
 */
package app.render

import app.async.SuspendFunction
import app.bridge.ValueHelpers
import app.data.VelsaliaRepository
import app.events.ObdeRelViewModel
import app.face2.DetectedFace
import app.items.ItemState
import app.list.ListRenderer
import app.meme.ui.AppUtils
import app.meme.ui.ComposeUtils
import app.meme.ui.DialogRenderer
import app.meme.ui.ItemRowRenderer
import app.meme.ui.ListSectionRenderer
import app.meme.ui.MemeScreens2
import app.utils.MiscUtils
import app.telvato.VelsaliaSource
import app.menu.MenuRenderer
import app.navigation.NavController
import app.navigation2.Message2
import app.navigation2.SnackbarState
import app.predicate.Predicate
import app.runner.LayoutComposables
import app.search.SearchState
import app.video.CardState
import app.view.compose.ViewHost
import kotlin.jvm.internal.Lambda
import ui.components.MenuItemState
import ui.components.MenuState
import ui.layout.ProgressRenderer
import ui.layout.ProgressState
import ui.lists.SectionState
import ui.recomposer.Composer
import ui.recomposer.RecomposeScopes
import ui.window.DialogOptions

// Restartable composable call; kind selects which function is invoked again.
class ComposeLambda : Lambda<Unit>, (Composer, Int) -> Unit {

    /**
     * Sets kind 1, and b_2.a later receives target, changed, receiver and content in this same
     * order.
     */
    constructor(
        target: Any?,
        changed: Int,
        receiver: RecomposerChild,
        content: Function2<*, *, *>,
        changedBits: Int
    ) : super(2) {
        this.kind = 1
        this.target = target
        this.changed = changed
        this.receiver = receiver
        this.content = content
        this.changedBits = changedBits
    }

    /**
     * General form for every other kind; the caller must choose receiver, target and content to
     * fit that kind's casts.
     */
    constructor(
        receiver: Any?,
        target: Any?,
        content: Any?,
        changed: Int,
        changedBits: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.receiver = receiver
        this.target = target
        this.content = content
        this.changed = changed
        this.changedBits = changedBits
    }

    /**
     * Sets kind 0, whose renderItem call takes receiver, target, changed and content in this
     * order.
     */
    constructor(
        receiver: ItemProvider,
        target: Any?,
        changed: Int,
        content: Any?,
        changedBits: Int
    ) : super(2) {
        this.kind = 0
        this.receiver = receiver
        this.target = target
        this.changed = changed
        this.content = content
        this.changedBits = changedBits
    }

    /**
     * Entry point used through the function type; it delegates to compose.
     */
    override fun invoke(composer: Composer, flags: Int) {
        this.compose(composer, flags)
        
    }


    /**
     * Kinds 0 and 1 come from the dedicated constructors; every other value comes from the general
     * one.
     */
    val kind: Int


    val target: Any?

    val changed: Int

    /**
     * For kinds 0 and 1, changed is a plain argument and changedBits gets the low bit set before
     * updateChangedFlags. For the other kinds, changed gets that treatment and changedBits is
     * passed unchanged, so changed = 2 arrives as 3.
     */
    val changedBits: Int


    /**
     * Holds the main state object for most kinds.
     */
    val receiver: Any?

    val content: Any?

    fun compose(composer: Composer?, flags: Int) {
        // Any kind not listed, including negative values, falls to MessageEffect, whose content
        // cast expects a MenuItemState.
        when (this.kind) {
            0 -> LayoutComposables.renderItem(
                this.receiver as ItemProvider?,
                this.target,
                this.changed,
                this.content,
                composer,
                RecomposeScopes.updateChangedFlags(this.changedBits or 1)
            )
            // Unlike kind 0, whose receiver cast allows null, this cast to RecomposerChild throws
            // on a null receiver.
            1 -> com.facebook.imagepipeline.nativecode.b_2.a(
                this.target,
                this.changed,
                this.receiver as RecomposerChild,
                this.content as Function2<Any?, Any?, Any?>,
                composer,
                RecomposeScopes.updateChangedFlags(this.changedBits or 1)
            )


            2 -> {
                // The receiver goes only to consume; renderContent gets just target and content.
                ValueHelpers.consume(this.receiver)
                DialogRenderer.renderContent(
                    this.target as Predicate,
                    this.content as SuspendFunction,
                    composer,
                    RecomposeScopes.updateChangedFlags(this.changed or 1),
                    this.changedBits
                )
            }


            // Receiver may be null here because the cast is to CardState?, but target and content
            // must be non-null.
            3 -> DialogRenderer.renderCard(
                this.receiver as CardState?,
                this.target as Predicate,
                this.content as SuspendFunction,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )

            4 -> MenuRenderer.renderMenu(
                this.receiver as MenuState,
                this.target as Predicate,
                this.content as SuspendFunction,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            5 -> MenuRenderer.renderMenuItem(
                this.receiver as MenuItemState,
                this.target as Predicate,
                this.content as SuspendFunction,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            6 -> ProgressRenderer.render(
                this.receiver as ProgressState,
                this.target as Predicate,
                this.content as Function2<Any?, Any?, Any?>,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            7 -> ViewHost.render(
                this.receiver as Function1<Any?, Any?>,
                this.target as Predicate,
                this.content as Function1<Any?, Any?>,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            // Kind 8 carries no Predicate: target must hold DialogOptions and content the body
            // function.
            8 -> LayoutComposables.showDialog(
                this.receiver as Function0<Any?>,
                this.target as DialogOptions,
                this.content as Function2<Any?, Any?, Any?>,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            // Kinds 9 and 10 both reach ItemRowRenderer but place NavController differently: in
            // receiver for 9 and in target for 10, with the Predicate in content for both.
            9 -> app.meme.ui.ItemRowRenderer.renderForViewModel(
                this.receiver as NavController,
                this.target as ObdeRelViewModel,
                this.content as Predicate,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            10 -> app.meme.ui.ItemRowRenderer.renderForItem(
                this.receiver as ItemState,
                this.target as NavController,
                this.content as Predicate,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            // Here and in kind 15 the Predicate sits in receiver, unlike most kinds, where target
            // holds it.
            11 -> ListRenderer.render(
                this.receiver as Predicate,
                this.target as List<Any?>,
                this.content as Function0<Any?>,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            12 -> app.meme.ui.ComposeUtils.renderSearch(
                this.receiver as SearchState,
                this.target as Predicate,
                this.content as Function1<Any?, Any?>,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            13 -> app.meme.ui.AppUtils.DeleteFaceSection(
                this.receiver as DetectedFace,
                this.target as Predicate,
                this.content as Function0<Any?>,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            // Kind 14 keeps the Predicate in content, with the list in receiver and the section
            // state in target.
            14 -> app.meme.ui.ListSectionRenderer.render(
                this.receiver as List<Any?>,
                this.target as SectionState,
                this.content as Predicate,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            15 -> app.utils.MiscUtils.SearchPlatformTabs(
                this.receiver as Predicate,
                this.target as VelsaliaSource,
                this.content as Function1<Any?, Any?>,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )


            16 -> app.utils.MiscUtils.SearchResultsPager(
                this.receiver as VelsaliaRepository,
                this.target as Predicate,
                this.content as Function1<Any?, Any?>,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )

            else -> MemeScreens2.MessageEffect(
                this.receiver as SnackbarState,
                this.target as Message2,
                this.content as MenuItemState,
                composer,
                RecomposeScopes.updateChangedFlags(this.changed or 1),
                this.changedBits
            )
        }
    }
}
