/*
 * Holds the suspended state of VideoExporter.exportToVideo. On resume it saves the result, sets
 * the top bit of state, and calls exportToVideo again with null, 0, null and itself.
 */
package app.gallery;

import lr.Continuation;

public final class BitmapContinuation extends nr.ContinuationImpl {
    public Object result;
    public int state;
    public final VideoExporter processor;

    public BitmapContinuation(VideoExporter processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;  // 0x80000000
        VideoExporter videoExporter = this.processor;
        return videoExporter.exportToVideo(null, 0, null, this);
    }
}
