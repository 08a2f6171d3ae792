/*
 * Resumes GifRemoteMediator.loadPage. invokeSuspend stores the incoming value in result, sets the
 * top bit of label and calls loadPage(null, this). The null first argument is passed on every
 * resume, whatever loadPage first received.
 */
package app.gif.paging;

import app.paging.PagingSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavoritesContinuation extends ContinuationImpl {
    public int index;
    public final GifRemoteMediator module;
    public Object result;
    public PagingSource source;

    public int label;

    public GifRemoteMediator owner;

    public FavoritesContinuation(GifRemoteMediator giphyRemoteMediator, Continuation continuation) {
        super(continuation);
        this.module = giphyRemoteMediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.loadPage(null, this);
    }
}
