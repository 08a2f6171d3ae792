/*
 * Calls one of three scaffold composables again with the same stored arguments when it is invoked
 * with a composer and a changed mask. caseId chooses the target: 0 goes to scaffold, 1 goes to
 * scaffoldLayout, and any other value goes to scaffoldLayoutWithMeasureFix. All three calls
 * receive the stored slots, state and flags in the same order.
 */
package app.video

import arrangement.ContentInsets
import functions.SuspendFunction
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import ui.recomposer.Composer
import ui.recomposer.ComposerUtils

/**
 * Implements Function2; uses renderContent(...) logic.
 */
class PlayerContentLambda(
    val enabled: Boolean,
    val flags: Int,
    val leadingSlot: (Composer, Int) -> Unit,
    val viewModel: SuspendFunction?,
    val trailingSlot: (Composer, Int) -> Unit,
    val actionSlot: (Composer, Int) -> Unit,
    val state: ContentInsets,
    val overlaySlot: (Composer, Int) -> Unit,
    val changedFlags: Int,
    val caseId: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The second argument is the changed mask as a boxed number and is read as an Int before
     * dispatch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val mask = (p2 as Number).toInt()

        renderContent(composer, mask)

        return Unit
    }

    /**
     * Each branch builds its flags from changedFlags with the lowest bit set; with changedFlags 6,
     * the value passed to updateChangedFlags is 7.
     */
    fun renderContent(composer: Composer, changed: Int) {
        // caseId is fixed at construction, so a given instance always calls the same scaffold
        // function.
        when (caseId) {
            0 -> {
                ScaffoldLayouts.scaffold(
                    enabled,
                    flags,
                    leadingSlot,
                    viewModel,
                    trailingSlot,
                    actionSlot,
                    state,
                    overlaySlot,
                    composer,
                    ComposerUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            1 -> {
                ScaffoldLayouts.scaffoldLayout(
                    enabled,
                    flags,
                    leadingSlot,
                    viewModel,
                    trailingSlot,
                    actionSlot,
                    state,
                    overlaySlot,
                    composer,
                    ComposerUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            else -> {
                ScaffoldLayouts.scaffoldLayoutWithMeasureFix(
                    enabled,
                    flags,
                    leadingSlot,
                    viewModel,
                    trailingSlot,
                    actionSlot,
                    state,
                    overlaySlot,
                    composer,
                    ComposerUtils.updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
