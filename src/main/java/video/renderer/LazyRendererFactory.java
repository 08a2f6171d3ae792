/*
 * Forwards createVideoSink to the ProcessorFactory held by the static rendererSupplier, fetching
 * it from the supplier on every call. All arguments go through unchanged, and any ResultWrapper
 * that the delegate throws reaches the caller as is. The supplier field is set once, when the
 * class is initialized.
 */
package video.renderer;

import android.content.Context;

import app.callbacks.ProcessorListener;
import app.lazy.LazySupplier;
import app.media3.ColorSpec;
import app.media3.DebugViewSource;
import app.media3.ProcessorFactory;
import app.media3.ResultWrapper;
import app.media3.VideoProcessor;
import app.supply.ProcessorFactorySupplier;

import com.google.android.gms.internal.ads.tp0;

import java.util.concurrent.Executor;

public final class LazyRendererFactory implements ProcessorFactory
{
    public static final LazySupplier rendererSupplier;
    
    static {
        rendererSupplier = tp0.v(new ProcessorFactorySupplier(3));
    }
    
    @Override
    public final VideoProcessor createVideoSink(final Context context, final DebugViewSource debugViewSource, final ColorSpec inputColor, final ColorSpec outputColor, final boolean renderAutomatically, final Executor executor, final ProcessorListener listener) throws ResultWrapper {
        // The value from get() is cast to ProcessorFactory, so the supplier must yield one, or
        // this call throws ClassCastException before anything is created.
        return ((ProcessorFactory)LazyRendererFactory.rendererSupplier.get()).createVideoSink(context, debugViewSource, inputColor, outputColor, renderAutomatically, executor, listener);
    }
}
