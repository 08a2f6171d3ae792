/*
 * Holds the saved state of a suspend call inside SuspendTransform. When resumed, it stores the
 * incoming value in result and re-enters transform.invokeSuspend with itself, so the call
 * continues from the step kept in label.
 */
package app.welcome;

import app.coroutines.SuspendTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public final SuspendTransform transform;
    public int label;
    public Object result;

    public ResumeContinuation(SuspendTransform suspendTransform, Continuation completion) {
        super(completion);
        this.transform = suspendTransform;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // The high bit marks this as a re-entry with existing state, and the lower bits keep the
        // saved step.
        this.label |= Integer.MIN_VALUE;
        return this.transform.invokeSuspend(null, this);
    }
}
