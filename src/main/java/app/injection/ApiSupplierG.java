/*
 * Returns either the event bus or the core bindings of an AppComponent, chosen by the constructor
 * index. Each result goes through ContextUtils.requireNonNull. Every lookup casts the component to
 * AppComponent2, so an AppComponent that is not an AppComponent2 makes get() throw
 * ClassCastException.
 */
package app.injection;

import providers.Provider;

import app.component.AppComponent;
import app.component.AppComponent2;

import app.navigation2.LoadingState;
import app.navigation2.SnackbarState;

import util.ContextUtils;

public final class ApiSupplierG implements Provider {
    public final int index;
    public final AppComponent source;

    public ApiSupplierG(AppComponent appComponent, int i) {
        this.index = i;
        this.source = appComponent;
    }

    @Override
    public final Object get() {
        // Declared before the branches so that both nested switches can assign it ahead of the
        // shared check.
        LoadingState coreBindings;
        int i = this.index;
        AppComponent appComponent = this.source;
        if (i == 0) {
            SnackbarState eventBus = ((AppComponent2) appComponent).getEventBus();
            ContextUtils.requireNonNull(eventBus);
            return eventBus;
        } else if (i != 1) {
            switch (i) {
                case 1:
                    coreBindings = ((AppComponent2) appComponent).getCoreBindings();
                    break;
                default:
                    coreBindings = ((AppComponent2) appComponent).getCoreBindings();
                    break;
            }
            ContextUtils.requireNonNull(coreBindings);
            return coreBindings;
        } else {
            switch (i) {
                case 1:
                    coreBindings = ((AppComponent2) appComponent).getCoreBindings();
                    break;
                default:
                    coreBindings = ((AppComponent2) appComponent).getCoreBindings();
                    break;
            }
            ContextUtils.requireNonNull(coreBindings);
            return coreBindings;
        }
    }
}
