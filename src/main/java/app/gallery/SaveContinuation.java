/*
 * Holds the suspended state of ContentUriCreator.insertMedia. On resume it saves the result, sets
 * the top bit of state, and re-enters insertMedia with null and itself.
 */
package app.gallery;

import kotlin.coroutines.Continuation;

public final class SaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final ContentUriCreator saver;

    public SaveContinuation(ContentUriCreator saver, Continuation continuation) {
        super(continuation);
        this.saver = saver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.saver.insertMedia(null, this);
    }
}
