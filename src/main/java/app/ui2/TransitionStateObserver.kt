/*
 * Produce-state body that collects a snapshot flow of the PostExit check from TransitionTimeCalc
 * variant 0 into StateCollector variant 0, which writes each result to the receiver.
 */
package app.ui2

import cq.snapshotFlow
import e1.Transition
import ui.recomposer.ProduceStateScope
import ui.recomposer.State

class TransitionStateObserver(
    val transition: Transition?,
    val transitionState: State?
) : suspend (ProduceStateScope?) -> Unit {
    override suspend fun invoke(receiver: ProduceStateScope?) {
        val transition = this.transition
        val flow = snapshotFlow(TransitionTimeCalc(transition, 0))
        flow.collect(StateCollector(receiver, transition, this.transitionState, 0))
    }
}
