/*
 * Contract for an object that receives a loaded resource. It reports its size through a callback,
 * holds its request, and gets start, failure, clear and ready events, in addition to
 * LifecycleListener's hooks.
 */
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;

import loading.Request;

public interface Target extends LifecycleListener {
    void getSize(SizeCallback arg1);

    Request getRequest();

    void onLoadCleared();

    void onLoadFailed(Drawable arg1);

    void onLoadStarted();

    void onResourceReady(Object arg1);

    void removeCallback(SizeCallback arg1);

    void setRequest(Request arg1);
}
