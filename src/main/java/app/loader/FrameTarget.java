/*
 * Glide target for one animation frame. When the bitmap arrives, onResourceReady stores it and
 * posts message 1 carrying this target to the handler at targetTime, an uptime-clock instant,
 * where the handler's callback passes it to the frame loader; onLoadCleared drops the bitmap
 * reference.
 */
package app.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class FrameTarget extends CustomTarget<Bitmap> {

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
    public final void onLoadCleared(Drawable placeholder) {
        bitmap = null;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        bitmap = (Bitmap) resource;
        Handler handler = this.handler;
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.targetTime);
    }
}
