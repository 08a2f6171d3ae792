/*
 * Carries the state of a suspended SuspendTransform call. Resuming records the value in result,
 * flags label as a re-entry and passes this object back to transform.invokeSuspend to carry on.
 */
package app.welcome;

import app.coroutines.SuspendTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public final SuspendTransform transform;
    public int label;
    public Object result;

    public StateContinuation(SuspendTransform suspendTransform, Continuation continuation) {
        super(continuation);
        this.transform = suspendTransform;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes here; the lower bits still hold the step to resume from.
        this.label |= Integer.MIN_VALUE;
        return this.transform.invokeSuspend(null, this);
    }
}
