/*
 * Holds the suspended state of the static Repository.resolve. On resume it saves the result, sets
 * the top bit of state, and calls resolve(repository, null, this). It also carries source,
 * collector, items, timestamp and index fields that this class never sets.
 */
package app.pipeline;

import app.registry.ItemCollector;
import lr.Continuation;

public final class ResolveContinuation extends nr.ContinuationImpl {
    public Repository source;
    public ItemCollector collector;
    public Iterable items;
    public long timestamp;
    public int index;
    public Object result;
    public int state;
    public final Repository repository;

    public ResolveContinuation(Repository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;  // 0x80000000
        Repository repository = this.repository;
        return Repository.resolve(repository, null, this);
    }
}
