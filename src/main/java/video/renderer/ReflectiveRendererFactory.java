/*
 * Creates a renderer graph by reflectively constructing PreviewingGraphFactory with the stored
 * ProcessorFactory and delegating createRenderer to it. A new factory instance is built on every
 * call. Any exception from the constructor lookup, the construction or the renderer setup is
 * rethrown as a ResultWrapper.
 */
package video.renderer;

import android.content.Context;

import app.collect.ArraySequence;
import app.exec.HandlerExecutor;
import app.media3.ColorSpec;
import app.media3.GraphFactory;
import app.media3.GraphListener;
import app.media3.ProcessorFactory;
import app.media3.ResultWrapper;
import app.utils.PreviewingGraph;
import app.utils.PreviewingGraphFactory;

public final class ReflectiveRendererFactory implements GraphFactory
{
    public final ProcessorFactory loader;
    
    public ReflectiveRendererFactory(final LazyRendererFactory loader) {
        // Typed as ProcessorFactory because that is the exact parameter type that getConstructor
        // looks up on PreviewingGraphFactory.
        this.loader = (ProcessorFactory)loader;
    }
    
    @Override
    public final PreviewingGraph createRenderer(final Context context, final ColorSpec inputColor, final ColorSpec outputColor, final GraphListener listener, final HandlerExecutor executor, final ArraySequence compositionEffects) throws ResultWrapper {
        try {
            return ((GraphFactory)PreviewingGraphFactory.class.getConstructor(ProcessorFactory.class).newInstance(this.loader)).createRenderer(context, inputColor, outputColor, listener, executor, compositionEffects);
        }
        catch (Exception ex) {
            // Exception is caught broadly, so a ResultWrapper thrown by createRenderer itself also
            // passes through ResultWrapper.from.
            throw ResultWrapper.from(ex);
        }
    }
}
