/*
 * Keeps the state of a suspended CreateMemeWithRetryBlock.retryAll call: the block, an Item, a
 * Map, an Iterator and an untyped value sit in L$0 to L$4.
 */
package app.flow2;

import app.model.Item;

import java.util.Iterator;
import java.util.Map;

public final class MapSuspendContinuation extends nr.c_2 {
    public CreateMemeWithRetryBlock L$0;
    public Item L$1;
    public Map L$2;
    public Iterator L$3;
    public Object L$4;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ CreateMemeWithRetryBlock this$0;

    public MapSuspendContinuation(CreateMemeWithRetryBlock createMemeWithRetryBlock, lr.a_2 completion) {
        super(completion);
        this.this$0 = createMemeWithRetryBlock;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Resumes retryAll, passing only this object.
        return this.this$0.retryAll(this);
    }
}
