/*
 * Keeps the state of a suspended static FaceSelectViewModel.applyList call, storing the view model
 * in L$0 and a List in L$1 so both survive suspension.
 */
package app.camera2;

import java.util.List;

public final class ListContinuation extends nr.c_2 {
    public FaceSelectViewModel L$0;
    public List L$1;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ FaceSelectViewModel this$0;

    public ListContinuation(FaceSelectViewModel faceSelectViewModel, lr.a_2 completion) {
        super(completion);
        this.this$0 = faceSelectViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // applyList is static, so the view model goes in explicitly as its first argument, with
        // null in place of the list.
        return FaceSelectViewModel.applyList(this.this$0, null, this);
    }
}
