/*
 * Holds the resume state of a suspended CreateMemeWithRetryBlock.retry call, carrying an Item in
 * L$0 across suspension.
 */
package app.flow2;

import app.model.Item;

public final class StepThreeContinuation extends nr.c_2 {
    public Item L$0;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ CreateMemeWithRetryBlock this$0;

    public StepThreeContinuation(CreateMemeWithRetryBlock createMemeWithRetryBlock, lr.a_2 completion) {
        super(completion);
        this.this$0 = createMemeWithRetryBlock;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // retry gets null for its first argument on resumption, with this object carrying the
        // saved Item.
        return this.this$0.retry(null, this);
    }
}
