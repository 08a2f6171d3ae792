/*
 * Suspend lambda that removes the holder's key from its session store. Running it casts
 * holder.store to SessionStoreImpl and calls clear with holder.key. Because nothing in it
 * suspends, invokeSuspend completes in a single call and returns Unit.
 */
package network;

import results.CoroutineResults;

import session.SessionStoreImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import continuation.Continuation;

import coroutines.CoroutineScope;

import intrinsics.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

public final class ClearActionB extends SuspendLambda implements Function2 {
    public final RequestHolder holder;

    public ClearActionB(RequestHolder requestHolder0, Continuation continuation0) {
        super(2, continuation0);
        this.holder = requestHolder0;
    }

    @Override public final Continuation create(Object obj, Continuation continuation0) {
        // Each create yields a new instance over the same holder, tied to the supplied
        // continuation.
        return new ClearActionB(this.holder, continuation0);
    }

    @Override public final Object invoke(Object obj, Object obj1) {
        // The arguments are cast to a CoroutineScope and a Continuation. A fresh copy is then
        // created and started with Unit.
        return ((ClearActionB)this.create(((CoroutineScope)obj), ((Continuation)obj1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object obj0) {
        CoroutineSingletons coroutineSingletons0 = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.verify(obj0);
        // holder.store must be a SessionStoreImpl, or the cast below fails with
        // ClassCastException.
        RequestHolder holder0 = this.holder;
        ((SessionStoreImpl)holder0.store).clear(holder0.key);
        return Unit.INSTANCE;
    }
}
