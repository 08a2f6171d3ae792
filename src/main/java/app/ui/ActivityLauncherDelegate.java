/*
 * Forwards launch calls to the launcher held in a CategoryVelsaliaRef. The launcher is read at
 * call time, so the delegate works once that field is set later.
 */
package app.ui;

import kotlin.Unit;

public final class ActivityLauncherDelegate extends androidx.activity.result.c_2 {
    public final CategoryVelsaliaRef holder;

    public ActivityLauncherDelegate(final CategoryVelsaliaRef holder) {
        this.holder = holder;
    }

    @Override
    public final void a(final Object o) {
        // With no launcher set, the call throws IllegalStateException instead of doing nothing.
        final androidx.activity.result.c_2 launcher = this.holder.launcher;
        Unit instance = null;
        if (launcher != null) {
            launcher.a(o);
            instance = Unit.a;
        }
        if (instance != null) {
            return;
        }
        throw new IllegalStateException("Launcher has not been initialized".toString());
    }

    /**
     * Registration never happens through this object; the call always throws.
     */
    @Override
    public final void b() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
