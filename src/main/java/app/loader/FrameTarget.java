package app.loader;

import android.graphics.Bitmap;
import android.os.Handler;

import target.BaseTarget;

public final class FrameTarget extends BaseTarget {

    public final Handler handler;

    public final int index;

    public FrameTarget(Handler handler, int index, long targetTime) {
        this.handler = handler;
        this.index = index;
        this.targetTime = targetTime;
    }

    public Bitmap bitmap;

    public final long targetTime;

    @Override
    public final void onLoadCleared() {
        bitmap = null;
    }

    @Override
    public final void onResourceReady(Object resource) {
        bitmap = (Bitmap) resource;
        Handler handler = this.handler;
        // Sends message 1 carrying this target, due at targetTime on the uptime clock, so the
        // frame is handled when its delay has passed.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.targetTime);
    }
}
