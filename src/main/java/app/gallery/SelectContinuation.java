/*
 * Holds the suspended state of BitmapLoader.loadBitmap. On resume it saves the result, sets the
 * top bit of state, and re-enters loadBitmap with null and itself.
 */
package app.gallery;

import lr.Continuation;

public final class SelectContinuation extends nr.ContinuationImpl {
    public Object result;
    public int state;
    public final BitmapLoader processor;

    public SelectContinuation(BitmapLoader processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        BitmapLoader bitmapLoader = this.processor;
        return bitmapLoader.loadBitmap(null, this);
    }
}
