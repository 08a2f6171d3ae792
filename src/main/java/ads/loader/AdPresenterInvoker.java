/*
 * A two-argument suspend lambda that, given an AppScope, passes the stored presenter's activity to
 * that scope's accept and finishes at once without suspending. invoke builds a fresh copy bound to
 * the scope through create, then runs invokeSuspend with Unit.
 */
package ads.loader;

import com.garviria.ads.impl.AdPresenter;

import continuation.Continuation;
import intrinsics.CoroutineSingletons;
import results.CoroutineResults;
import scope.AppScope;
import suspending.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdPresenterInvoker extends SuspendLambda implements Function2 {
    public Object value;
    public final AdPresenter presenter;

    public AdPresenterInvoker(AdPresenter adPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = adPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, so the receiver stored in value is not shared between
        // invocations.
        AdPresenterInvoker invoker = new AdPresenterInvoker(this.presenter, continuation);
        invoker.value = obj;
        return invoker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdPresenterInvoker) create((AppScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the incoming result is rethrown here, before accept is reached.
        CoroutineResults.throwOnFailure(obj);
        ((AppScope) this.value).accept(this.presenter.activity);
        return Unit.INSTANCE;
    }
}
