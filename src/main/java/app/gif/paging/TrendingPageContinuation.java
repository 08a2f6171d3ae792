/*
 * Resumes GiphyRemoteMediator.fetchGifs. invokeSuspend records the incoming value in result, sets
 * the top bit of label with Integer.MIN_VALUE and calls fetchGifs(0, this), passing itself as the
 * continuation.
 */
package app.gif.paging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrendingPageContinuation extends ContinuationImpl {
    public int label;
    public final GiphyRemoteMediator module;
    public Object result;
    public GiphyRemoteMediator owner;

    public TrendingPageContinuation(GiphyRemoteMediator giphyRemoteMediator, Continuation continuation) {
        super(continuation);
        this.module = giphyRemoteMediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.fetchGifs(0, this);
    }
}
