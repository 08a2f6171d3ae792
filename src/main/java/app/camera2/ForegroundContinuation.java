/*
 * Carries the resume state for a suspended SuspendTransform.transform call; label stores the
 * progress reached and result the value passed back on resumption.
 */
package app.camera2;

import app.coroutines.SuspendTransform;

public final class ForegroundContinuation extends nr.c_2 {
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ SuspendTransform this$0;

    public ForegroundContinuation(SuspendTransform camera2Activity$onCreate$2$1, lr.a_2 completion) {
        super(completion);
        this.this$0 = camera2Activity$onCreate$2$1;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.this$0.transform(null, this);
    }
}
