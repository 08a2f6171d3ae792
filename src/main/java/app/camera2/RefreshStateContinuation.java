/*
 * Keeps the resume state of a suspended static MemeScreens.bindCamera call, with L$0 to L$4
 * holding five saved values of different types.
 */
package app.camera2;

import app.meme.ui.MemeScreens;

import x.r0_2;

public final class RefreshStateContinuation extends nr.c_2 {
    public w0.e_2 L$0;
    public x.r_2 L$1;
    public androidx.lifecycle.z_2 L$2;
    public w0.q_2 L$3;
    public r0_2 L$4;
    public int label;
    /* synthetic */ public Object result;

    public RefreshStateContinuation(lr.a_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // All six regular arguments are passed as null; the saved L$ fields carry the values
        // across resumption.
        return MemeScreens.bindCamera(null, null, null, null, null, null, this);
    }
}
