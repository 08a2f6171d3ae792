/*
 * Holds the suspended state of Repository.waitForDelay. On resume it saves the result, sets the
 * top bit of state, and re-enters waitForDelay with 0L and itself.
 */
package app.pipeline;

import lr.Continuation;

public final class WaitContinuation extends nr.ContinuationImpl {
    public Object result;
    public int state;
    public final Repository repository;

    public WaitContinuation(Repository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;  // 0x80000000
        return this.repository.waitForDelay(0L, this);
    }
}
