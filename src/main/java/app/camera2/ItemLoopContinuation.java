/*
 * Saves the state of a suspended FaceSelectViewModel.saveAll call, keeping the view model in L$0
 * and the Iterator being walked in L$1 across suspension.
 */
package app.camera2;

import java.util.Iterator;

public final class ItemLoopContinuation extends nr.c_2 {
    public FaceSelectViewModel L$0;
    public Iterator L$1;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ FaceSelectViewModel this$0;

    public ItemLoopContinuation(FaceSelectViewModel faceSelectViewModel, lr.a_2 completion) {
        super(completion);
        this.this$0 = faceSelectViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Resumes saveAll with a null first argument and this object as its continuation.
        return this.this$0.saveAll(null, this);
    }
}
