/*
 * Animates a draggable offset toward the position that the anchors give for a target value,
 * written as a suspend state machine with four parameters. invoke builds a fresh instance that
 * carries the drag scope, the anchors and the target, then runs invokeSuspend. Label 0 starts the
 * animation and label 1 marks the resume after it. Each animation frame goes to a
 * VideoContentLambda with case 0, which writes the offset and velocity into the scope's state and
 * into the shared float cell.
 */
package app.video

import animation.Animations
import continuation.Continuation
import coroutines.SuspendLambda
import functions.QuadFunction
import intrinsics.CoroutineSingletons
import kotlin.Unit
import kotlin.jvm.internal.Ref
import result.Results

/**
 * Coroutine state machine; animates the offset from its current value to the
 * position of the target anchor.
 */
@Suppress("unused")
class AnimateSliderSuspend(
    val state: AnchoredDraggableState,
    val velocity: Float,
    completion: Continuation<Any?>?,
) : SuspendLambda(4, completion), QuadFunction {

    /**
     * The target value whose anchor position the offset animates toward; only invoke sets it.
     */
    var sliderValue: Any? = null
    /**
     * The resume point: 0 before the animation starts, 1 once it has been launched.
     */
    var label: Int = 0
    var scope: AnchoredDragScope? = null
    var range: DraggableAnchors? = null

    /**
     * The arguments arrive untyped in the order drag scope, anchors, target value, continuation; a
     * new instance is built so each call keeps its own state.
     */
    override fun invoke(scope: Any?, range: Any?, sliderValue: Any?, completion: Any?): Any? {
        val dragScope = scope as AnchoredDragScope
        val anchors = range as DraggableAnchors
        val continuation = completion as Continuation<Any?>
        val cont = AnimateSliderSuspend(state, velocity, continuation)
        cont.scope = dragScope
        cont.range = anchors
        cont.sliderValue = sliderValue

        return cont.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            val scope = this.scope
            // The anchors may have no position for the value; a NaN result skips the animation and
            // the call ends with Unit.
            val target = range!!.positionOf(sliderValue)

            if (!target.isNaN()) {
                val previous = Ref.FloatRef()
                val state = this.state
                // A NaN current offset counts as 0, so animating to 120 starts from 0 rather than
                // from NaN.
                val start = if (state.offsetState.floatValue.isNaN()) 0.0f else state.offsetState.floatValue
                previous.element = start

                val initialVelocity = velocity
                val spec = state.animationSpec
                val block = VideoContentLambda(0, scope, previous)

                // These references are cleared before suspending, so the paused continuation no
                // longer holds them.
                this.scope = null
                range = null
                this.label = 1

                // If animate returns the suspension marker, control goes back to the caller and
                // invokeSuspend is entered again later with label 1, which only rethrows any
                // failure and returns Unit.
                if (Animations.animate(start, target, initialVelocity, spec, block, this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
