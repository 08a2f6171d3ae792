/*
 * Holds the suspended state of FrameEncoder.encodeFrame. On resume it saves the result, sets the
 * top bit of state, and re-enters encodeFrame with 0, null, false and itself.
 */
package app.gallery;

import kotlin.coroutines.Continuation;

public final class ResizeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final FrameEncoder processor;

    public ResizeContinuation(FrameEncoder processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;  // 0x80000000
        return this.processor.encodeFrame(0, null, false, this);
    }
}
