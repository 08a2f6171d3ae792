/*
 * Flow wrapper whose collect call c hands the upstream flow a VariantMappingFlow built from the
 * caller's collector and the stored context.
 */
package app.events;

import kotlin.Unit;

import ou.e2_2;

public final class TransformingFlow implements ou.h_2 {
    public final ou.h_2 upstream;

    public final Object context;

    public TransformingFlow(e2_2 flow, Object obj) {
        this.upstream = flow;
        this.context = obj;
    }

    @Override
    public final Object c(ou.i_2 flowCollector, lr.a_2 continuation) {
        final ou.i_2 collector = flowCollector;
        final Object context = this.context;
        // context must be a ObdeRelViewModel or collection throws ClassCastException.
        VariantMappingFlow typedStream = new VariantMappingFlow(collector, (ObdeRelViewModel) context);
        Object await = this.upstream.c(typedStream, continuation);
        // Passes COROUTINE_SUSPENDED through so the caller suspends too; any other upstream result
        // becomes Unit.
        return await == mr.a_2.COROUTINE_SUSPENDED ? await : Unit.INSTANCE;
    }
}
