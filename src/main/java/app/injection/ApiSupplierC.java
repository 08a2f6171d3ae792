/*
 * Returns one of five CoreComponent values, chosen by the index given at construction. Each value
 * is fetched anew on every get() and checked by Preconditions.checkNotNullFromComponent, which
 * throws on null. No value is stored, so repeated calls return whatever the component hands out
 * each time.
 */
package app.injection;

import javax.inject.Provider;

import core.CoreComponent;

import dagger.internal.Preconditions;


/**
 * Same index-dispatch shape as ApiSupplierA over other CoreComponent getters. ModelFive is
 * reachable from both classes.
 */
public final class ApiSupplierC implements Provider<Object> {
    public final int index;
    public final CoreComponent source;

    public ApiSupplierC(CoreComponent appStateHolder, int i) {
        this.index = i;
        this.source = appStateHolder;
    }

    @Override
    public final Object get() {
        int i = this.index;
        CoreComponent appStateHolder = this.source;
        switch (i) {
            // getLoadAndSaveBitmap is also reachable through index 2 of ApiSupplierE.
            case 0:
                Object modelSix = appStateHolder.getLoadAndSaveBitmap();
                Preconditions.checkNotNullFromComponent(modelSix);
                return modelSix;
            case 1:
                Object modelSeven = appStateHolder.getCropToRect();
                Preconditions.checkNotNullFromComponent(modelSeven);
                return modelSeven;
            // Here it takes index 2, whereas ApiSupplierA reaches it through index 4 and above.
            case 2:
                Object modelFive = appStateHolder.getSaveBitmapToAppLocalFiles();
                Preconditions.checkNotNullFromComponent(modelFive);
                return modelFive;
            case 3:
                Object mimeTypeResolver = appStateHolder.getMimeTypeResolver();
                Preconditions.checkNotNullFromComponent(mimeTypeResolver);
                return mimeTypeResolver;
            // Index 4 and any value outside 0 to 3 give getTransformWebp, so 5 or -1 return the
            // same as 4.
            default:
                Object modelEight = appStateHolder.getTransformWebp();
                Preconditions.checkNotNullFromComponent(modelEight);
                return modelEight;
        }
    }
}
