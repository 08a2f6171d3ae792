/*
 * One lambda class serves three roles, chosen by caseId. Case 0 is the per-frame callback of the
 * offset animation started by AnimateSliderSuspend: it receives a value and a velocity, stores
 * both in the drag scope's state and updates the shared float cell that holds the last offset.
 * Case 1 emits a row layout node with an optional leading slot followed by the content slot, and
 * the other cases call a stored suspend-function slot with the composer. The two slots are untyped
 * and are cast according to the case.
 */
package app.video

import arrangement.Arrangements
import arrangement.RowMeasurePolicies
import composables.Composables
import functions.SuspendFunction
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import modifier.Alignments
import modifier.ModifierCompanion
import node.ComposeUiNode
import outlined.Outlined
import ui.recomposer.Applier
import ui.recomposer.Composer
import ui.recomposer.RecomposerStatus
import updater.NodeUpdater

/**
 * Implements Function2; uses renderContent(...) logic.
 */
class VideoContentLambda(
    val caseId: Int,
    val leadingSlot: Any?,
    val contentSlot: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Case 0 is handled before any composer cast because its two arguments are numbers, not a
     * composer and a mask.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val value = (p1 as Number).toFloat()
                val velocity = (p2 as Number).toFloat()

                // Drag step of an offset animation: store the new offset and velocity.
                val state = (leadingSlot as AnchoredDragScope).state
                state.offsetState.floatValue = value
                state.velocityState.floatValue = velocity
                (contentSlot as Ref.FloatRef).element = value

                // The animation callback returns without touching any composer.
                return Unit
            }
        }

        // Every other case treats the arguments as a composer and a changed mask.
        val composer = p1 as Composer
        val mask = (p2 as Number).toInt()

        renderContent(composer, mask)

        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    fun renderContent(composer: Composer, changed: Int) {
        val zero = 0
        when (caseId) {
            1 -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0xb) == 2) {
                    val impl = composer as RecomposerStatus
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }

                // A null leading slot selects horizontalPadding as the start padding instead of
                // iconSpacing; the end padding is horizontalPadding in both cases.
                val leading = leadingSlot as Function2<Any?, Any?, Any?>?
                val startPadding = if (leading == null) SlotDimens.horizontalPadding else SlotDimens.iconSpacing
                val modifierCompanion = ModifierCompanion.instance
                val rowModifier = androidx.compose.foundation.layout.a_2.q(
                    modifierCompanion,
                    startPadding,
                    0.0f,
                    SlotDimens.horizontalPadding,
                    0.0f,
                    10
                )
                val verticalAlignment = Alignments.centerVertically
                val content = contentSlot as Function2<Any?, Any?, Any?>
                val impl = composer as RecomposerStatus

                // Row layout node
                impl.startReplaceableGroup(693286680)
                // The row arranges its children from the start and centers them vertically.
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, impl)
                impl.startReplaceableGroup(-1323940314)
                // The compound key hash and the local map are read before the node is emitted,
                // then written into it below.
                val compositeKeyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val constructor = ComposeUiNode.Constructor
                val skippableUpdate = androidx.compose.ui.layout.a_2.i(rowModifier)
                // invalidApplier is called when the composer's applier is not an Applier.
                if (impl.applier !is Applier<*>) {
                    Composables.invalidApplier()
                }
                impl.startReusableNode()
                // A new node is created only while inserting; on recomposition the existing node
                // is reused and the setters below update it.
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(impl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only for new nodes or when the remembered value differs
                // from it.
                if (impl.inserting || impl.rememberedValue() != compositeKeyHash) {
                    Outlined.updateCompositeKeyHash(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                com.google.android.material.datepicker.f_2.s(impl, skippableUpdate, impl, zero, 2058660585)
                impl.startReplaceableGroup(-1435223698)
                // The leading slot is composed only when it is present.
                if (leading != null) {
                    leading.invoke(impl, zero)
                    androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.c_2.h(modifierCompanion, SlotDimens.iconSpacing),
                        impl
                    )
                }
                // Closes the group opened just before the leading slot.
                impl.end(false)
                // The content slot is composed after the optional leading slot, inside the same
                // row.
                content.invoke(impl, zero)
                // The remaining end calls close the groups and the node opened above, so their
                // count has to stay in step with the start calls.
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                return
            }

            // Case 2 calls the stored suspend-function slot with a null first argument and the
            // composer; contentSlot is not read.
            2 -> {
                // This is the same early skip as in case 1, taken when the masked changed bits
                // equal 2 and the composer is skipping.
                if ((changed and 0xb) == 2) {
                    val impl = composer as RecomposerStatus
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }

                val content = leadingSlot as SuspendFunction
                content.invoke(null, composer, zero)
                return
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as RecomposerStatus
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }

                val content = leadingSlot as SuspendFunction
                Outlined.verify(contentSlot)
                Intrinsics.checkNotNull(null)
                content.invoke(null, composer, zero)
                return
            }
        }
    }
}
