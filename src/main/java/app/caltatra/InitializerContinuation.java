/*
 * Holds the suspended state of a store.invokeSuspend call. On resume it saves the incoming result,
 * sets the top bit of state, and calls store.invokeSuspend again with a null first argument and
 * itself.
 */
package app.caltatra;

import app.coroutines.SuspendTransform;
import lr.Continuation;

public final class InitializerContinuation extends nr.ContinuationImpl {
    public Object result;
    public int state;
    public final SuspendTransform store;

    public InitializerContinuation(SuspendTransform store, Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;  // 0x80000000
        return this.store.invokeSuspend(null, this);
    }
}
