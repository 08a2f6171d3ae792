/*
 * Returns one of four CoreComponent values, chosen by the constructor index, each checked by
 * Preconditions.checkNotNullFromComponent.
 */
package app.injection;

import javax.inject.Provider;

import core.CoreComponent;

import dagger.internal.Preconditions;


public final class ApiSupplierE implements Provider<Object> {
    public final int index;
    public final CoreComponent source;

    public ApiSupplierE(CoreComponent appStateHolder, int i) {
        this.index = i;
        this.source = appStateHolder;
    }

    @Override
    public final Object get() {
        int i = this.index;
        CoreComponent appStateHolder = this.source;
        if (i == 0) {
            Object modelNine = appStateHolder.getRecentMemeplatesStore();
            Preconditions.checkNotNullFromComponent(modelNine);
            return modelNine;
        } else if (i == 1) {
            // Index 2 of ApiSupplierA reaches the same getter.
            Object modelThree = appStateHolder.getLoadImageBitmapFromUri();
            Preconditions.checkNotNullFromComponent(modelThree);
            return modelThree;
        } else if (i != 2) {
            Object modelTen = appStateHolder.getExportVideo();
            Preconditions.checkNotNullFromComponent(modelTen);
            return modelTen;
        } else {
            Object modelSix = appStateHolder.getLoadAndSaveBitmap();
            Preconditions.checkNotNullFromComponent(modelSix);
            return modelSix;
        }
    }
}
