/*
 * Runs the Function0 currently held in a MutableState on each back press, so replacing the state's
 * value changes the handler without re-registering. The boolean sets the initial enabled flag.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class OnBackCallback extends OnBackPressedCallback {
    public final MutableState onBackState;

    public OnBackCallback(final boolean b, final MutableState onBackState) {
        super(b);
        this.onBackState = onBackState;
    }

    @Override
    public final void handleOnBackPressed() {
        ((Function0)this.onBackState.getValue()).invoke();
    }
}
