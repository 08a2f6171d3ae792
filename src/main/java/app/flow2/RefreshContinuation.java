/*
 * Holds the resume state of a suspended LoaderFlow.refresh call, saving the flow in L$0.
 */
package app.flow2;

public final class RefreshContinuation extends nr.c_2 {
    public LoaderFlow L$0;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ LoaderFlow this$0;

    public RefreshContinuation(LoaderFlow loaderFlow, lr.a_2 completion) {
        super(completion);
        this.this$0 = loaderFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // refresh takes only the continuation, so this object is all it receives on resumption.
        return this.this$0.refresh(this);
    }
}
