/*
 * Continuation object for VariantMappingFlow.a. Its public fields are left for that method, and
 * invokeSuspend stores the result and calls a again with this object.
 */
package app.events;

import app.experiment.RemoteConfigKey;

import java.util.Collection;

public final class FetchContinuation extends nr.c_2 {
    public Collection collectedItems;

    public int itemIndex;

    public int itemCount;

    public ou.i_2 flowCollector;

    public RemoteConfigKey[] keys;

    public Object result;

    public int stateMachine;

    public VariantMappingFlow currentFlow;

    public Collection items;

    public final VariantMappingFlow outer;

    public FetchContinuation(VariantMappingFlow flow, lr.a_2 continuation) {
        super(continuation);
        this.outer = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a stateMachine of 2 becomes
        // 0x80000002.
        this.stateMachine |= Integer.MIN_VALUE;
        return outer.a(null, this);
    }
}
