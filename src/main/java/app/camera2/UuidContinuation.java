/*
 * Holds the resume state of a suspended FaceSelectViewModel.selectById call, keeping the view
 * model in L$0 and a UUID in L$1 across suspension.
 */
package app.camera2;

import java.util.UUID;

public final class UuidContinuation extends nr.c_2 {
    public FaceSelectViewModel L$0;
    public UUID L$1;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ FaceSelectViewModel this$0;

    public UuidContinuation(FaceSelectViewModel faceSelectViewModel, lr.a_2 completion) {
        super(completion);
        this.this$0 = faceSelectViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters selectById with null in place of the id, handing over this object as the
        // continuation.
        return this.this$0.selectById(null, this);
    }
}
