/*
 * Returns one of three MediaComponent values, chosen by the constructor index, each checked by
 * Preconditions.checkNotNullFromComponent.
 */
package app.injection;

import javax.inject.Provider;
import media.MediaComponent;


import dagger.internal.Preconditions;

public final class ApiSupplierD implements Provider<Object> {
    public final int index;
    public final MediaComponent source;

    public ApiSupplierD(MediaComponent navigatorRegistry, int i) {
        this.index = i;
        this.source = navigatorRegistry;
    }

    @Override
    public final Object get() {
        int i = this.index;
        MediaComponent navigatorRegistry = this.source;
        if (i == 0) {
            Object tabNavigator = navigatorRegistry.getSavedFaceDataManager();
            Preconditions.checkNotNullFromComponent(tabNavigator);
            return tabNavigator;
        } else if (i != 1) {
            Object remoteFaceUriGetter = navigatorRegistry.getRemoteFaceUriGetter();
            Preconditions.checkNotNullFromComponent(remoteFaceUriGetter);
            return remoteFaceUriGetter;
        } else {
            Object brasaRia = navigatorRegistry.getGetBrasaRia();
            Preconditions.checkNotNullFromComponent(brasaRia);
            return brasaRia;
        }
    }
}
