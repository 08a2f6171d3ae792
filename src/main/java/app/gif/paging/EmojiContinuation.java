/*
 * Resumes a SuspendTransform. invokeSuspend stores the incoming value in result, ORs
 * Integer.MIN_VALUE into label to set its top bit, and re-enters api.invokeSuspend with a null
 * first argument and itself as continuation.
 */
package app.gif.paging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.SuspendTransform;

public final class EmojiContinuation extends ContinuationImpl {
    public final SuspendTransform api;
    public Object result;

    public int label;

    public EmojiContinuation(SuspendTransform suspendTransform, Continuation continuation) {
        super(continuation);
        this.api = suspendTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.invokeSuspend(null, this);
    }
}
