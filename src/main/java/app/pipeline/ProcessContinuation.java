/*
 * Holds the suspended state of Repository.process. On resume it saves the result, sets the top bit
 * of state, and re-enters process with 0L and itself. It also carries source, delay, pending and
 * started fields that this class never sets.
 */
package app.pipeline;

import java.util.List;
import lr.Continuation;

public final class ProcessContinuation extends nr.ContinuationImpl {
    public Repository source;
    public long delay;
    public List pending;
    public boolean started;
    public Object result;
    public int state;
    public final Repository repository;

    public ProcessContinuation(Repository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.process(0L, this);
    }
}
