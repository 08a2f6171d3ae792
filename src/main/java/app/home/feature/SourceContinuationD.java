/*
 * Continuation bound to one SuspendTransform. Resuming stores the result, sets the sign bit of the
 * state field, and calls back into the source's invokeSuspend with a null first argument and
 * itself.
 */
package app.home.feature;

import app.coroutines.SuspendTransform;

import continuation.Continuation;

import coroutineimpl.ContinuationBase;

public final class SourceContinuationD extends ContinuationBase {
    public Object result;
    public int state;
    public final SuspendTransform source;

    public SourceContinuationD(SuspendTransform source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return source.invokeSuspend(null, this);
    }
}
