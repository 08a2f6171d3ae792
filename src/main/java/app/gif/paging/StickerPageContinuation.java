/*
 * Resumes GifRemoteMediator's static load. invokeSuspend keeps the incoming value in result, sets
 * the top bit of label with Integer.MIN_VALUE and calls load(module, null, this), passing the
 * mediator given at construction and itself.
 */
package app.gif.paging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StickerPageContinuation extends ContinuationImpl {
    public int label;
    public final GifRemoteMediator module;
    public Object result;
    public GifRemoteMediator owner;

    public StickerPageContinuation(GifRemoteMediator giphyRemoteMediator, Continuation continuation) {
        super(continuation);
        this.module = giphyRemoteMediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return GifRemoteMediator.load(this.module, null, this);
    }
}
