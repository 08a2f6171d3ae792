/*
 * Renders the video player screen through one lambda class whose constructors select its role. The
 * first constructor sets caseId 1, which draws the player body: it reads the host View, starts
 * three launched effects, emits a full-size Box and renders PlayerControls inside it with a
 * remembered click action. The second constructor sets caseId 2, which forwards its stored fields
 * to VideoPlayers.videoPlayer. Fields are untyped, and each branch casts them back to the types
 * its constructor stored, so what a field holds depends on which constructor built the instance.
 * invoke only unboxes the arguments and hands them to renderContent.
 */
package app.video

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.FillElement
import app.meme.ui.PlayerControls
import app.meme.ui.PlayerScreenModel
import arrangement.BoxMeasurePolicies
import composables.Composables
import composition.ComposableLambdas
import events.ActionLambda
import functions.SuspendFunction
import graphics.Palette
import graphics.Shapes
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import lambda.ComposableLambdaImpl
import layout.ModifierMaterializer
import media.VideoSource
import modifier.Alignments
import modifier.ModifierCompanion
import node.ComposeUiNode
import options.PlayerOptions
import outlined.Outlined
import playback.PlaybackController
import player.Player
import ui.recomposer.Applier
import ui.recomposer.Composer
import ui.recomposer.ComposerCompanion
import ui.recomposer.ComposerUtils
import ui.recomposer.RecomposerStatus
import ui.recomposer.SkippableUpdater
import updater.NodeUpdater
import videoplayer.VideoPlayers

/**
 * Implements Function2; uses renderContent(...) logic.
 */
class VideoPlayerLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Casts the arguments to a composer and a changed mask, then dispatches on caseId.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        renderContent(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    /**
     * Chooses the branch in renderContent; only the constructors set it.
     */
    val caseId: Int
    /**
     * The fields are typed Any? because the two constructors store different types under the same
     * name; viewModel, for example, is a VideoSource for case 1 and a PlaybackController for case
     * 2.
     */
    val viewModel: Any?
    val flags: Int
    val player: Any?
    val state: Any?
    val leadingSlot: Any?
    val trailingSlot: Any?
    val callbackSlot: Any?
    val optionsSlot: Any?
    val enabled: Boolean

    /**
     * Constructor for case 1; its parameter order differs from the case 2 constructor, so each
     * call site must follow its own order.
     */
    constructor(
        viewModel: VideoSource,
        flags: Int,
        player: io.sanghun.compose.video.a_2,
        state: PlaybackController,
        leadingSlot: Player,
        trailingSlot: Player,
        callbackSlot: Context,
        optionsSlot: Function0<Any?>,
        enabled: Boolean,
    ) : super(2) {
        this.caseId = 1
        this.viewModel = viewModel
        this.flags = flags
        this.player = player
        this.state = state
        this.leadingSlot = leadingSlot
        this.trailingSlot = trailingSlot
        this.callbackSlot = callbackSlot
        this.optionsSlot = optionsSlot
        this.enabled = enabled
    }

    /**
     * Constructor for case 2; its values are later passed by position to VideoPlayers.videoPlayer.
     */
    constructor(
        viewModel: PlaybackController,
        player: Player,
        state: Function1<Any?, Any?>,
        leadingSlot: VideoSource,
        trailingSlot: io.sanghun.compose.video.a_2,
        enabled: Boolean,
        callbackSlot: Function0<Any?>,
        optionsSlot: PlayerOptions,
        flags: Int,
    ) : super(2) {
        this.caseId = 2
        this.viewModel = viewModel
        this.player = player
        this.state = state
        this.leadingSlot = leadingSlot
        this.trailingSlot = trailingSlot
        this.enabled = enabled
        this.callbackSlot = callbackSlot
        this.optionsSlot = optionsSlot
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    fun renderContent(composer: Composer, changed: Int) {
        when (caseId) {
            // Branch 0 builds scaffoldLayout with a fixed flag value and wraps a
            // VideoContentLambda with case 2 as a composable lambda, so that slot calls
            // trailingSlot with the composer.
            0 -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0xb) == 2) {
                    val impl = composer as RecomposerStatus
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }

                ScaffoldLayouts.scaffoldLayout(
                    enabled,
                    flags,
                    viewModel as Function2<Any?, Any?, Any?>,
                    leadingSlot as SuspendFunction,
                    ComposableLambdas.composableLambda(
                        composer,
                        433906483,
                        VideoContentLambda(2, trailingSlot as SuspendFunction, optionsSlot as PlayerScreenModel)
                    ),
                    player as Function2<Any?, Any?, Any?>,
                    callbackSlot as ScaffoldInsets,
                    state as Function2<Any?, Any?, Any?>,
                    composer,
                    24576,
                )

                return
            }

            1 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as RecomposerStatus
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }

                // The consumed value is cast to View and handed to the first launched effect,
                // together with the controller, both players and the context.
                val localView = androidx.compose.ui.platform.y0_2.f
                val impl = composer as RecomposerStatus
                val view = impl.consume(localView) as View
                val controller = state as PlaybackController
                val secondPlayer = trailingSlot as Player
                // Keyed on Unit, so its key never changes between recompositions.
                ComposerUtils.launchedEffect(
                    Unit,
                    io.sanghun.compose.video.b_2(
                        controller,
                        leadingSlot as Player,
                        secondPlayer,
                        callbackSlot as Context,
                        view,
                        null
                    ),
                    impl
                )
                val source = viewModel as VideoSource
                val onClick = optionsSlot as Function0<Any?>
                // Keyed on the source, so a different source gives a different key.
                ComposerUtils.launchedEffect(source, io.sanghun.compose.video.c_2(source, secondPlayer, onClick, null), impl)
                // Keyed on both the source and the player value.
                ComposerUtils.launchedEffectTwoKeys(
                    source,
                    player as io.sanghun.compose.video.a_2,
                    io.sanghun.compose.video.d_2(secondPlayer, source, null),
                    impl
                )

                val modifierCompanion = ModifierCompanion.instance
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                val boxModifier = androidx.compose.foundation.a_2.d(fillMaxSize, Palette.backgroundColor, Shapes.defaultShape)
                val enabled = this.enabled

                // Box layout node
                impl.startReplaceableGroup(733328855)
                // Children of the box are aligned top-start.
                val measurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignments.topStart, false, impl)
                impl.startReplaceableGroup(-1323940314)
                // Density, layout direction and view configuration are read before the node is
                // emitted, then set on it below.
                val density = impl.consume(androidx.compose.ui.platform.p1_2.e)
                val layoutDirection = impl.consume(androidx.compose.ui.platform.p1_2.k)
                val viewConfiguration = impl.consume(androidx.compose.ui.platform.p1_2.p)
                val constructor = ComposeUiNode.Constructor
                val materializer = ModifierMaterializer(boxModifier, 1)
                val content = ComposableLambdaImpl(materializer, true, -55743822)
                if (impl.applier !is Applier<*>) {
                    Composables.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                // reusing stays false while the four setters run and afterwards is true only when
                // reusingGroup is non-negative.
                impl.reusing = false
                NodeUpdater.set(impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(impl, density, ComposeUiNode.SetDensity)
                NodeUpdater.set(impl, layoutDirection, ComposeUiNode.SetLayoutDirection)
                NodeUpdater.set(impl, viewConfiguration, ComposeUiNode.SetViewConfiguration)
                impl.reusing = impl.reusingGroup >= 0
                Outlined.invokeMaterializer(0, content, SkippableUpdater(impl), impl, 2058660585)

                val boxScope = androidx.compose.foundation.layout.b_2.a
                // disabled is the inverse of enabled, and both are passed to PlayerControls.
                val disabled = !enabled
                // The controls are aligned with controlsAlignment inside the box and also fill its
                // size.
                val controlsModifier = boxScope.a(modifierCompanion, Alignments.controlsAlignment).then(fillMaxSize)

                // Remembered click action, recreated when the callback changes.
                impl.startReplaceableGroup(1157296644)
                // changed compares onClick with the value recorded at this slot, so a new callback
                // instance rebuilds the action.
                val callbackChanged = impl.changed(onClick)
                var clickAction = impl.rememberedValue()
                // Empty marks a slot with nothing remembered yet, so the first composition always
                // creates the action.
                if (callbackChanged || clickAction === ComposerCompanion.Empty) {
                    clickAction = ActionLambda(18, onClick)
                    impl.updateRememberedValue(clickAction)
                }
                impl.end(false)

                // Only the bits of flags under the 0x70000 mask are kept, and fixed bits are
                // added; flags 0x10000 gives 0xc10e40.
                PlayerControls.render(
                    controlsModifier,
                    secondPlayer,
                    controller,
                    true,
                    disabled,
                    enabled,
                    clickAction as Function0<Any?>,
                    false,
                    impl,
                    (flags and 0x70000) or 0xc00e40,
                    0
                )
                com.google.android.material.datepicker.f_2.t(impl, false, true, false, false)
                return
            }

            else -> {
                // Forwards the stored fields with the lowest bit of flags set; with flags 4, the
                // value given to updateChangedFlags is 5.
                VideoPlayers.videoPlayer(
                    viewModel as PlaybackController,
                    player as Player,
                    state as Function1<Any?, Any?>,
                    leadingSlot as VideoSource,
                    trailingSlot as io.sanghun.compose.video.a_2,
                    enabled,
                    callbackSlot as Function0<Any?>,
                    optionsSlot as PlayerOptions,
                    composer,
                    ComposerUtils.updateChangedFlags(flags or 1),
                )

                return
            }
        }
    }
}
