/*
 * A two-argument suspend lambda whose receiver is an ep_2. invoke copies the receiver into a new
 * instance through create. invokeSuspend then calls b on that receiver with the presenter's
 * activity and a new DispatchingCallback built from the presenter, and returns Unit without
 * suspending.
 */
package ads.loader;

import app.dispatch.DispatchingCallback;

import com.garviria.ads.impl.AdPresenter;
import com.google.android.gms.internal.ads.ep_2;

import continuation.Continuation;
import intrinsics.CoroutineSingletons;
import results.CoroutineResults;
import suspending.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdRequestLambda extends SuspendLambda implements Function2 {
    public Object value;
    public final AdPresenter presenter;

    public AdRequestLambda(AdPresenter adPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = adPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdRequestLambda lambda = new AdRequestLambda(this.presenter, continuation);
        // The receiver is kept here so invokeSuspend can read it back from the fresh instance.
        lambda.value = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdRequestLambda) create((ep_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so b is not called in that case.
        CoroutineResults.throwOnFailure(obj);
        ep_2 adApi = (ep_2) this.value;
        AdPresenter adPresenter = this.presenter;
        adApi.b(adPresenter.activity, new DispatchingCallback(9, adPresenter));
        return Unit.INSTANCE;
    }
}
