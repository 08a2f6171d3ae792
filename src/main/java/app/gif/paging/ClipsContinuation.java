/*
 * Resumes TenorRemoteMediator.fetchGifs. invokeSuspend records the incoming value in result, sets
 * the top bit of label with Integer.MIN_VALUE, and calls fetchGifs(0, this), passing itself back
 * as the continuation.
 */
package app.gif.paging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClipsContinuation extends ContinuationImpl {
    public final TenorRemoteMediator module;
    public Object result;
    public TenorRemoteMediator owner;

    public int label;

    public ClipsContinuation(TenorRemoteMediator tenorRemoteMediator, Continuation continuation) {
        super(continuation);
        this.module = tenorRemoteMediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.fetchGifs(0, this);
    }
}
