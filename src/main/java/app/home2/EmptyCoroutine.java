/*
 * Two-argument suspend lambda whose body only rethrows a failed resume result and returns Unit.
 * invoke casts the first argument to String, builds a fresh instance through create with the given
 * continuation, and runs invokeSuspend on it at once; create ignores the string.
 */
package app.home2;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import results.CoroutineResults;

import suspend.SuspendLambda;

public final class EmptyCoroutine extends SuspendLambda implements Function2 {
    public EmptyCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EmptyCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        String str = (String) p1;
        return ((EmptyCoroutine) create(str, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the result is rethrown here; otherwise the body ends without
        // suspending.
        CoroutineResults.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
