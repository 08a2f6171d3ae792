/*
 * Returns one of two MediaComponent values, chosen by the constructor index, and checks each with
 * Preconditions.checkNotNullFromComponent.
 */
package app.injection;

import javax.inject.Provider;
import media.MediaComponent;


import dagger.internal.Preconditions;

public final class ApiSupplierB implements Provider<Object> {
    public final int index;
    public final MediaComponent source;

    public ApiSupplierB(MediaComponent navigatorRegistry, int i) {
        this.index = i;
        this.source = navigatorRegistry;
    }

    @Override
    public final Object get() {
        int i = this.index;
        MediaComponent navigatorRegistry = this.source;
        if (i == 0) {
            Object groupNavigator = navigatorRegistry.getFaceSaver();
            Preconditions.checkNotNullFromComponent(groupNavigator);
            return groupNavigator;
        } else {
            Object screenNavigator = navigatorRegistry.getRemoteFaceStore();
            Preconditions.checkNotNullFromComponent(screenNavigator);
            return screenNavigator;
        }
    }
}
