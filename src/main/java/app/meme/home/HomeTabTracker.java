/*
 * Kotlin suspend lambda bound to one MemeHomeViewModel. invoke builds a fresh copy through create,
 * which keeps the same view model and drops the scope, then runs its body once with Unit. The body
 * finishes without suspending and returns Unit.
 */
package app.meme.home;

import app.analytics3.AnalyticsTracker;
import serialization.EventTracker;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends "Show home page" with tab set to user_memes every time it runs. The
 * scope argument is ignored.
 */
public final class HomeTabTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MemeHomeViewModel tabSource;

    public HomeTabTracker(MemeHomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.tabSource = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final Continuation continuation2 = continuation;
        final MemeHomeViewModel viewModel = this.tabSource;
        return new HomeTabTracker(viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException
        // before create runs.
        return ((HomeTabTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineSingletons await = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, so no event is sent.
        kotlin.ResultKt.throwOnFailure(result);

        final MemeHomeViewModel viewModel = this.tabSource;
        // The tracker is fetched from the view model on each run rather than held here.
        final EventTracker eventTracker = viewModel.getEventTracker();
        Pair values = new Pair("tab", "user_memes");
        // The tracker is cast to AnalyticsTracker on the next line, so any other EventTracker
        // throws ClassCastException.
        Map names = MapsKt.mapOf(values);
        ((AnalyticsTracker) eventTracker).trackEventWithParams("Show home page", names);
        return Unit.INSTANCE;
    }
}
