/*
 * Holds the resume state of a suspended LoaderFlow.prepare call, saving the flow itself in L$0.
 */
package app.flow2;

public final class LoaderContinuation extends nr.c_2 {
    public LoaderFlow L$0;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ LoaderFlow this$0;

    public LoaderContinuation(LoaderFlow loaderFlow, lr.a_2 completion) {
        super(completion);
        this.this$0 = loaderFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Calls prepare again with null and this object, so the saved label and result travel with
        // the call.
        return this.this$0.prepare(null, this);
    }
}
