/*
 * A flow collector whose emit does one of four jobs chosen by a variant number, using three
 * untyped slots whose meaning changes with it. Variant 0 writes a Boolean result into a
 * produce-state scope. Variant 1 keeps a list of live interactions and relaunches an animation
 * toward the newest one. Variant 2 passes values downstream only when their key changes. Variant
 * 3, built by the second constructor, forwards each value through withContextUndispatched.
 */
package app.ui2

import app.meme.ui.launch
import app.meme.ui.withContextUndispatched
import e1.Transition
import i1.Cancel
import i1.Focus
import i1.HoverEnter
import i1.HoverExit
import i1.Interaction
import i1.Press
import i1.Release
import i1.Unfocus
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import lu.CoroutineScope
import ou.DistinctFlow
import ou.FlowCollector
import pu.EmitToCollector
import pu.Symbols
import qu.threadContextElements
import app.video.AnimateInteraction
import app.video.InteractionAnimation
import ui.recomposer.ProduceStateScope
import ui.recomposer.State

class StateCollector : FlowCollector {
    val variant: Int
    val target: Any?
    val scope: Any?
    val source: Any?

    constructor(target: Any?, scope: Any?, source: Any?, variant: Int) {
        this.variant = variant
        this.target = target
        this.scope = scope
        this.source = source
    }

    /**
     * Variant 3 keeps the context, its threadContextElements result and an EmitToCollector
     * wrapping the downstream collector, so every emit reuses them.
     */
    constructor(observable: FlowCollector?, child: CoroutineContext?) {
        this.variant = 3
        this.target = child
        this.scope = threadContextElements(child)
        this.source = EmitToCollector(observable, null)
    }

    override suspend fun emit(value: Any?) {
        val tag = this.variant
        val pane = this.scope
        val name = this.source
        val transform = this.target
        when (tag) {
            0 -> {
                val visible = value as Boolean
                val holder = transform as ProduceStateScope?
                var result = false
                // A false value skips the predicate and writes false. A true value writes whatever
                // the predicate held in source returns for the transition's current and target
                // states.
                if (visible) {
                    val predicate = (name as State).value as Function2<Any?, Any?, Any?>
                    val transition = pane as Transition
                    result = predicate.invoke(transition.currentState, transition.targetState.value) as Boolean
                }
                holder!!.value = result
            }

            1 -> {
                val event = value as Interaction?
                val siblings = transform as MutableList<Any?>
                // Enter, focus and press events are added. Each exit, unfocus, release or cancel
                // removes the event it ends, and removing one that is not in the list changes
                // nothing.
                if (event is HoverEnter) {
                    siblings.add(event)
                } else if (event is HoverExit) {
                    siblings.remove(event.enter)
                } else if (event is Focus) {
                    siblings.add(event)
                } else if (event is Unfocus) {
                    siblings.remove(event.focus)
                } else if (event is Press) {
                    siblings.add(event)
                } else if (event is Release) {
                    siblings.remove(event.press)
                } else if (event is Cancel) {
                    siblings.remove(event.press)
                }

                // The newest still-active interaction wins, or null once all have ended. Any other
                // event type leaves the list as it is but still launches a new animation.
                val latest = siblings.lastOrNull() as Interaction?
                launch(pane as CoroutineScope?, null, 0, AnimateInteraction(name as InteractionAnimation?, latest, null), 3)
            }

            2 -> {
                val distinct = transform as DistinctFlow
                val key = distinct.keySelector.invoke(value)
                val previous = pane as Ref.ObjectRef<Any?>
                val previousKey = previous.element
                // Symbols.NULL marks that no key has been seen yet, so the first value always
                // passes. The new key is stored before the value is emitted.
                if (previousKey === Symbols.NULL || !(distinct.areEquivalent.invoke(previousKey, key) as Boolean)) {
                    previous.element = key
                    (name as FlowCollector).emit(value)
                }
            }

            else -> {
                withContextUndispatched(transform as CoroutineContext?, value, pane, name as Function2<*, *, *>?)
            }
        }
    }
}
