package app.ui;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

import recomposer.ComposeHolder;
import recomposer.StateHolder;

public final class OnBackCallback extends OnBackPressedCallback {
    public final StateHolder onBackState;

    public OnBackCallback(final boolean b, final ComposeHolder onBackState) {
        super(b);
        this.onBackState = onBackState;
    }

    /**
     * The callback is read from the state on each back press, so the most recently stored function
     * runs.
     */
    @Override
    public final void a() {
        ((Function0)this.onBackState.getValue()).invoke();
    }
}
