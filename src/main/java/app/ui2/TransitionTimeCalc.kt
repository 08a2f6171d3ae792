/*
 * A no-argument lambda over a transition with two modes picked by the tag. Variant 0 reports
 * whether both the current and the target state are PostExit. Any other variant reports the
 * longest duration in nanoseconds among the transition's animations and its child transitions.
 */
package app.ui2

import e1.Transition
import e1.TransitionAnimationState
import kotlin.jvm.internal.Lambda

class TransitionTimeCalc(segment: Transition?, tag: Int) : Lambda<Any>(0), Function0<Any> {
    val variant: Int
    val transition: Transition?

    init {
        this.variant = tag
        this.transition = segment
    }

    override fun invoke(): Any {
        val origin = this.variant
        // A null transition throws here, whichever variant is used.
        val intent = this.transition!!
        when (origin) {
            0 -> {
                val state = intent.currentState
                val exit = EnterExitState.PostExit
                return state === exit && intent.targetState.value === exit
            }

            else -> {
                // The result starts at 0, so a transition with no animations and no children
                // yields 0. For example, animations of 300_000_000 and 500_000_000 plus one child
                // totalling 400_000_000 give 500_000_000.
                var timestamp: Long = 0
                var cursor: Int = 0
                val transitions = intent.animations
                val count = transitions.size
                while (cursor < count) {
                    timestamp = maxOf(timestamp, (transitions[cursor] as TransitionAnimationState).animation.durationNanos)
                    ++cursor
                }

                cursor = 0
                val segments = intent.transitions
                val segmentCount = segments.size
                while (cursor < segmentCount) {
                    timestamp = maxOf(timestamp, ((segments[cursor] as Transition).totalDurationNanos.value as Number).toLong())
                    ++cursor
                }

                return timestamp
            }
        }
    }
}
