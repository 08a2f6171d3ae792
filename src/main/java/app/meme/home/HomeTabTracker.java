package app.meme.home;

import app.analytics3.AnalyticsTracker;
import serialization.EventTracker;

import ir.t0_2;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lu.g0_2;

/**
 * Coroutine body that sends "Show home page" with tab set to user_memes every time it runs. The
 * g0_2 argument is ignored.
 */
public final class HomeTabTracker extends nr.i_2 implements Function2 {
    public final MemeHomeViewModel tabSource;

    public HomeTabTracker(MemeHomeViewModel viewModel, lr.a_2 continuation) {
        super(2, continuation);
        this.tabSource = viewModel;
    }

    @Override
    public final lr.a_2 create(Object obj, lr.a_2 continuation) {
        final lr.a_2 continuation2 = continuation;
        final MemeHomeViewModel viewModel = this.tabSource;
        return new HomeTabTracker(viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeTabTracker) create((g0_2) obj, (lr.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final mr.a_2 await = mr.a_2.COROUTINE_SUSPENDED;
        hr.n_2.b(result);

        final MemeHomeViewModel viewModel = this.tabSource;
        final EventTracker eventTracker = viewModel.eventTracker;
        // The event and parameter names are literals; changing them changes what the analytics
        // backend receives.
        Pair values = new Pair("tab", "user_memes");
        Map names = t0_2.b(values);
        ((AnalyticsTracker) eventTracker).trackEventWithParams("Show home page", names);
        return Unit.INSTANCE;
    }
}
