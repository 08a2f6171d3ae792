/*
 * Coroutine body that passes the activity's deep-link Intent to the i method of the e0_2 launcher.
 * create copies both references into a fresh instance and ignores its first argument. invoke first
 * casts that argument to g0_2, so any other type throws ClassCastException before the body runs.
 */
package app.events;

import android.content.Intent;

import com.garviria.aimeme.MainActivity;

import e8.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lu.g0_2;

public final class MainIntentLauncher extends nr.i_2 implements Function2 {

    public final e0_2 intentLauncher;
    public final MainActivity activity;
    public MainIntentLauncher(e0_2 navigationController, MainActivity mainActivity, lr.a_2 continuation) {
        super(2, continuation);
        this.intentLauncher = navigationController;
        this.activity = mainActivity;
    }

    @Override
    public final lr.a_2 create(Object obj, lr.a_2 continuation) {
        final lr.a_2 continuation2 = continuation;

        return new MainIntentLauncher(this.intentLauncher, this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainIntentLauncher) create((g0_2) obj, (lr.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        mr.a_2 await = mr.a_2.COROUTINE_SUSPENDED;
        hr.n_2.b(result);

        // deepLinkIntent is read when the body runs, not when the instance is built, so later
        // changes to the activity field are seen.
        Intent deepLinkIntent = this.activity.deepLinkIntent;
        this.intentLauncher.i(deepLinkIntent);
        return Unit.INSTANCE;
    }
}
