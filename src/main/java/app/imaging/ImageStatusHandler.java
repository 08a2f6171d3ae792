/*
 * Runs on the given Looper and decodes messages sent by ImagePerfListener: obj carries the
 * request, what selects the kind and arg1 holds the g code of the status or visibility state. Both
 * kinds call the primary listener, then the secondary one when it is not null. Any other what is
 * ignored.
 */
package app.imaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ri.e_2;
import ri.f_2;
import ri.g_2;

public final class ImageStatusHandler extends Handler {
    public final m8.a_2 primaryListener;
    public final m8.a_2 secondaryListener;

    public ImageStatusHandler(Looper looper, m8.a_2 primary) {
        super(looper);
        primaryListener = primary;
        secondaryListener = null;
    }

    @Override
    public final void handleMessage(Message msg) {

        Object obj = msg.obj;
        // A null obj throws NullPointerException here, before what is examined, so even an unknown
        // kind needs a request.
        obj.getClass();
        final f_2 request = (f_2) obj;
        Object element = null;
        int hashCode = msg.what;
        final m8.a_2 primary = this.primaryListener;
        final m8.a_2 secondary = this.secondaryListener;
        switch (hashCode) {
            case 1:
                e_2[] vh = e_2.r;
                int value = msg.arg1;
                // Linear search that takes the first e_2 whose g equals arg1. With no match, an
                // arg1 of 7 would throw "Invalid ImageLoadStatus value: 7".
                for (int i = 0; i < vh.length; i++) {
                    e_2 element2 = vh[i];
                    if (element2.g == value) {
                        element = element2;
                        break;
                    }
                }
                Object obj2 = element;
                if (obj2 == null) {
                    throw new IllegalArgumentException("Invalid ImageLoadStatus value: " + msg.arg1);
                }
                final e_2 status = (e_2) obj2;

                primary.b(request, status);
                if (secondary != null) {
                    secondary.b(request, status);
                    return;
                }
                return;
            case 2:
                g_2[] visibilityStates = g_2.r;
                int value2 = msg.arg1;
                // The matched state only validates arg1; listeners receive just the request.
                for (int i = 0; i < visibilityStates.length; i++) {
                    g_2 element3 = visibilityStates[i];
                    if (element3.g == value2) {
                        element = element3;
                        break;
                    }
                }
                Object obj3 = element;
                if (obj3 == null) {
                    throw new IllegalArgumentException("Invalid VisibilityState value: " + msg.arg1);
                }

                primary.a(request);
                if (secondary != null) {
                    secondary.a(request);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
