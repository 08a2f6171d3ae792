/*
 * Keeps the resume state of a suspended CreateMemeWithRetryBlock.run call, saving the block in L$0
 * between suspension and resumption.
 */
package app.flow2;

public final class StepOneContinuation extends nr.c_2 {
    public CreateMemeWithRetryBlock L$0;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ CreateMemeWithRetryBlock this$0;

    public StepOneContinuation(CreateMemeWithRetryBlock createMemeWithRetryBlock, lr.a_2 completion) {
        super(completion);
        this.this$0 = createMemeWithRetryBlock;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // run is re-entered with this object as its sole argument.
        return this.this$0.run(this);
    }
}
