/*
 * Keeps the resume state of a suspended LoaderFlow.load call, with an untyped value in L$0 and an
 * Item in L$1 preserved across suspension.
 */
package app.flow2;

import app.model.Item;

public final class LoadContinuation extends nr.c_2 {
    public Object L$0;
    public Item L$1;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ LoaderFlow this$0;

    public LoadContinuation(LoaderFlow loaderFlow, lr.a_2 completion) {
        super(completion);
        this.this$0 = loaderFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Resumes load with a null first argument and this object as continuation.
        return this.this$0.load(null, this);
    }
}
