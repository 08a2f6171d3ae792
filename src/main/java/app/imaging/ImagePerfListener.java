/*
 * Routes image status and visibility changes to an m8.a_2 listener, either by a direct call or
 * through a static ImageStatusHandler on a background thread. enabledSupplier is asked on every
 * notification. True selects the handler path and creates the handler on first use; false calls
 * the listener on the caller's thread. The handler is shared by all instances and keeps the
 * listener of the instance that created it.
 */
package app.imaging;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.Closeable;

import ri.e_2;
import ri.f_2;
import ri.g_2;

public final class ImagePerfListener extends ri.a_2 implements Closeable {
    public static ImageStatusHandler handler;
    public final m8.a_2 listener;
    public final ph.a_2 clock;
    public final ih.g_2 enabledSupplier;

    public ImagePerfListener(ph.a_2 clock, f_2 imageRequest, m8.a_2 listener, ih.g_2 enabledSupplier) {
        super();
        this.clock = clock;
        this.listener = listener;
        this.enabledSupplier = enabledSupplier;
    }

    public final void notifyImageStatus(f_2 request, e_2 status) {
        // The status is stored on the request on both paths, before any dispatch.
        request.d = status;
        if (isHandlerEnabled()) {
            ImageStatusHandler handler2 = handler;
            handler2.getClass();
            Message obtainMessage = handler2.obtainMessage();
            obtainMessage.what = 1;
            // what 1 marks a status message; ImageStatusHandler maps arg1 back to the e_2 whose g
            // matches.
            obtainMessage.arg1 = status.g;
            obtainMessage.obj = request;
            handler.sendMessage(obtainMessage);
            return;
        }
        this.listener.b(request, status);
    }

    @Override
    public final void a(String string, br.c_2 c_) {
        this.clock.now();
        throw null;
    }

    public final void notifyVisibility(f_2 imageRequest, g_2 state) {
        if (isHandlerEnabled()) {
            ImageStatusHandler handler2 = handler;
            handler2.getClass();
            Message obtainMessage = handler2.obtainMessage();
            obtainMessage.what = 2;
            obtainMessage.arg1 = state.g;
            obtainMessage.obj = imageRequest;
            handler.sendMessage(obtainMessage);
            return;
        }
        // The direct path passes only the request. On the handler path the state travels only as
        // arg1, where it is checked but not passed on.
        this.listener.a(imageRequest);
    }

    @Override
    public final void c(String string, Throwable th, br.c_2 c_) {
        this.clock.now();
        throw null;
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final void f(String string, fj.a_2 aq) {
        this.clock.now();
        throw null;
    }

    public final boolean isHandlerEnabled() {
        // A null from the supplier throws NullPointerException when unboxed.
        boolean isEnabled = (Boolean) this.enabledSupplier.get();
        // Double-checked creation under the class lock makes one handler and thread for all
        // instances. Once created, the handler stays even if the supplier later returns false.
        if (isEnabled && handler == null) {
            synchronized(ImagePerfListener.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread("ImagePerfControllerListener2Thread");
                    handlerThread.start();
                    Looper loop = handlerThread.getLooper();
                    loop.getClass();
                    handler = new ImageStatusHandler(loop, this.listener);
                }
            }
        }
        return isEnabled;
    }

    @Override
    public final void m(String string, fj.a_2 aq, br.c_2 c_) {
        this.clock.now();
        throw null;
    }

    @Override
    public final void u(String string, Object any, br.c_2 c_) {
        this.clock.now();
        throw null;
    }
}
