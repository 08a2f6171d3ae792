/*
 * Runs a stored two-argument suspending action on a value and then cancels the stored coroutine
 * scope with an AnchoredDragFinishedSignal, written as a suspend state machine. create copies the
 * action, value and scope into a new instance tied to a completion, and invoke runs that copy.
 * Label 1 marks the resume after the action suspended. Both the direct path and the resumed path
 * reach the cancel call, so the scope is cancelled once the action finishes without throwing.
 */
package app.video

import cancellation.CoroutineScopes
import continuation.Continuation
import coroutinescope.CoroutineScope
import coroutines.SuspendLambda
import intrinsics.CoroutineSingletons
import kotlin.Unit
import kotlin.jvm.functions.Function2
import result.Results

/**
 * Coroutine state machine; runs the action and then cancels the scope with a
 * finished signal.
 */
@Suppress("unused")
class CollectFlowSuspend(
    val action: Function2<Any?, Any?, Any?>,
    val value: Any?,
    val scope: CoroutineScope,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    /**
     * The input argument is ignored; the scope stored at construction is reused.
     */
    override fun create(input: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val value = this.value
        val scope = this.scope
        return CollectFlowSuspend(action, value, scope, completion)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<Any?>) as CollectFlowSuspend).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        // Label 1 is the resumed path; throwOnFailure rethrows any error from the action, which
        // skips the cancellation below.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            // The label is set before the action is called, so a resume after suspension takes the
            // label-1 path.
            this.label = 1
            if (action.invoke(value, this) === suspended) {
                return suspended
            }
        }

        // Reached only after the action has finished, either directly or on resume.
        val signal = AnchoredDragFinishedSignal()
        CoroutineScopes.cancel(scope, signal)

        return Unit
    }
}
