/*
 * Returns one of six SavedStateHandleProvider values, chosen by the index fixed at construction,
 * and passes each through ContextUtils.requireNonNull before returning it. Unlike ApiSupplierA
 * through E, it implements the project's providers.Provider rather than javax.inject.Provider.
 * That is why its get() overrides that interface's method.
 */
package app.injection;

import providers.Provider;

import app.di.GetReferenceFactoryA;
import app.di.GetReferenceFactoryB;

import util.ContextUtils;

import savedstate.SavedStateHandleProvider;

import sources.SourceA;
import sources.SourceB;
import sources.SourceC;
import sources.SourceD;

public final class ApiSupplierF implements Provider {
    public final int index;
    public final SavedStateHandleProvider source;

    public ApiSupplierF(SavedStateHandleProvider savedStateHandleProvider, int i) {
        this.index = i;
        this.source = savedStateHandleProvider;
    }

    @Override
    public final Object get() {
        int i = this.index;
        SavedStateHandleProvider savedStateHandleProvider = this.source;
        // Nothing is cached. Every get() consults savedStateHandleProvider again, so repeated
        // calls return whatever it hands out each time.
        switch (i) {
            case 0:
                SourceA sourceA = savedStateHandleProvider.getSourceA();
                ContextUtils.requireNonNull(sourceA);
                return sourceA;
            case 1:
                GetReferenceFactoryA referenceFactoryA = savedStateHandleProvider.getReferenceFactoryA();
                ContextUtils.requireNonNull(referenceFactoryA);
                return referenceFactoryA;
            case 2:
                SourceB sourceB = savedStateHandleProvider.getSourceB();
                ContextUtils.requireNonNull(sourceB);
                return sourceB;
            case 3:
                GetReferenceFactoryB referenceFactoryB = savedStateHandleProvider.getReferenceFactoryB();
                ContextUtils.requireNonNull(referenceFactoryB);
                return referenceFactoryB;
            case 4:
                SourceC sourceC = savedStateHandleProvider.getSourceC();
                ContextUtils.requireNonNull(sourceC);
                return sourceC;
            // Index 5 and any value outside 0 to 4 reach getSourceD, so index 9 returns the same
            // as index 5.
            default:
                SourceD sourceD = savedStateHandleProvider.getSourceD();
                ContextUtils.requireNonNull(sourceD);
                return sourceD;
        }
    }
}
