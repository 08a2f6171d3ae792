package app.injection;

import providers.Provider;

import navigators.GetSavedFaces;
import navigators.NavigatorRegistry;
import navigators.RemoteFaceUriGetter;
import navigators.TabNavigator;

import util.ContextUtils;

/**
 * Index 0 is TabNavigator, 1 is GetSavedFaces, and anything else is RemoteFaceUriGetter.
 */
public final class ApiSupplierD implements Provider {
    public final int index;
    public final NavigatorRegistry source;

    public ApiSupplierD(NavigatorRegistry navigatorRegistry, int i) {
        this.index = i;
        this.source = navigatorRegistry;
    }

    @Override
    public final Object get() {
        int i = this.index;
        NavigatorRegistry navigatorRegistry = this.source;
        if (i == 0) {
            TabNavigator tabNavigator = navigatorRegistry.getTabNavigator();
            ContextUtils.requireNonNull(tabNavigator);
            return tabNavigator;
        } else if (i != 1) {
            RemoteFaceUriGetter remoteFaceUriGetter = navigatorRegistry.getRemoteFaceUriGetter();
            ContextUtils.requireNonNull(remoteFaceUriGetter);
            return remoteFaceUriGetter;
        } else {
            GetSavedFaces brasaRia = navigatorRegistry.getBrasaRia();
            ContextUtils.requireNonNull(brasaRia);
            return brasaRia;
        }
    }
}
