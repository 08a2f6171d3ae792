package app.injection;

import providers.Provider;

import navigators.GroupNavigator;
import navigators.NavigatorRegistry;
import navigators.ScreenNavigator;

import util.ContextUtils;

/**
 * Index 0 yields the GroupNavigator. Every other index, not only 1, yields the ScreenNavigator.
 */
public final class ApiSupplierB implements Provider {
    public final int index;
    public final NavigatorRegistry source;

    public ApiSupplierB(NavigatorRegistry navigatorRegistry, int i) {
        this.index = i;
        this.source = navigatorRegistry;
    }

    @Override
    public final Object get() {
        int i = this.index;
        NavigatorRegistry navigatorRegistry = this.source;
        // Nothing is cached, so each get() call asks the registry again.
        if (i == 0) {
            GroupNavigator groupNavigator = navigatorRegistry.getGroupNavigator();
            ContextUtils.requireNonNull(groupNavigator);
            return groupNavigator;
        } else {
            ScreenNavigator screenNavigator = navigatorRegistry.getScreenNavigator();
            ContextUtils.requireNonNull(screenNavigator);
            return screenNavigator;
        }
    }
}
