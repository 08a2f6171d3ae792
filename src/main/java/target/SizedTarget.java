/*
 * Abstract target with a fixed size of Integer.MIN_VALUE in both dimensions that keeps the request
 * it is given. getSize reports that size to the callback at once. setRequest and getRequest store
 * and return a single request. The lifecycle, clear, failure and callback-removal hooks here do
 * nothing, so subclasses supply only onLoadStarted and onResourceReady.
 */
package target;

import android.graphics.drawable.Drawable;

import loading.Request;

import loading.SizeReceiver;

import util.SizeUtils;

public abstract class SizedTarget implements Target {
    public final int height;
    /**
     * Not final. It stays null until setRequest is called.
     */
    public Request request;
    public final int width;

    public SizedTarget() {
        // The check runs on constants, so it throws only if SizeUtils.isValid rejects MIN_VALUE.
        // The message refers to that value as Target#SIZE_ORIGINAL.
        if(!SizeUtils.isValid(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            StringBuilder stringBuilder0 = new StringBuilder("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ");
            stringBuilder0.append(Integer.MIN_VALUE);
            stringBuilder0.append(" and height: ");
            stringBuilder0.append(Integer.MIN_VALUE);
            throw new IllegalArgumentException(stringBuilder0.toString());
        }
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    /**
     * The callback must be a SizeReceiver, or the cast throws. onSizeReady runs before getSize
     * returns, with MIN_VALUE for both width and height.
     */
    @Override public final void getSize(SizeCallback sizeCallback0) {
        ((SizeReceiver)sizeCallback0).onSizeReady(this.width, this.height);
    }

    @Override public final Request getRequest() {
        return this.request;
    }

    @Override public final void onDestroy() {

    }

    @Override public final void onLoadCleared() {

    }

    @Override public final void onLoadFailed(Drawable drawable0) {

    }

    @Override public final void removeCallback(SizeCallback sizeCallback0) {

    }

    @Override public final void setRequest(Request request0) {
        this.request = request0;
    }

    @Override public final void a() {

    }

    @Override public final void i() {

    }
}
