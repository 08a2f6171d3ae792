/*
 * Coroutine body that logs a "Show home page" analytics event with tab set to "memefeed". invoke
 * casts the first argument to CoroutineScope, makes a fresh copy bound to the same HomeViewModel
 * via create, and runs invokeSuspend at once; the body finishes without suspending and returns
 * Unit.
 */
package app.home2;

import app.analytics3.AnalyticsTracker;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import serialization.EventTracker;

public final class ShowHomePageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;

    public ShowHomePageAction(HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume result is rethrown before tracking, so no event is logged then.
        kotlin.ResultKt.throwOnFailure(result);
        // The tracker must be an AnalyticsTracker, or the cast below throws ClassCastException.
        EventTracker eventTracker = this.viewModel.getEventTracker();
        Map params = MapsKt.mapOf(new Pair<>("tab", "memefeed"));
        ((AnalyticsTracker) eventTracker).trackEventWithParams("Show home page", params);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowHomePageAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope coroutineScope = (CoroutineScope) p1;
        return ((ShowHomePageAction) create(coroutineScope, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
