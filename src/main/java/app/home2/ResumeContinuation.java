package app.home2;

import continuation.Continuation;

import suspend.ContinuationImpl;

import app.coroutines.SuspendTransform;

/**
 * Continuation for SuspendTransform. The label and result fields carry progress between resumes.
 */
public final class ResumeContinuation extends ContinuationImpl {
    public final SuspendTransform block;
    public int label;
    public Object result;

    public ResumeContinuation(SuspendTransform block, Continuation continuation) {
        super(continuation);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of the label to mark the call as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters the block, passing this continuation so the block can continue from the stored
        // label and result.
        return this.block.invokeSuspend(null, this);
    }
}
