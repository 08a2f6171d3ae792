/*
 * Returns one of five CoreComponent values, chosen by the index fixed at construction, so one
 * class can stand in for five providers. Each get() asks the component again and keeps nothing.
 * The value passes through Dagger's Preconditions.checkNotNullFromComponent, which throws
 * NullPointerException if the getter returned null.
 */
package app.injection;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import core.CoreComponent;


/**
 * Serves five bindings from one class. The index picks which CoreComponent getter get() calls,
 * and every branch passes the value to ContextUtils.requireNonNull before returning it.
 */
public final class ApiSupplierA implements Provider<Object> {
    public final int index;
    public final CoreComponent source;

    public ApiSupplierA(CoreComponent appStateHolder, int i) {
        this.index = i;
        this.source = appStateHolder;
    }

    @Override
    public final Object get() {
        int i = this.index;
        CoreComponent appStateHolder = this.source;
        switch (i) {
            case 0:
                Object modelOne = appStateHolder.getAppInfoSource();
                Preconditions.checkNotNullFromComponent(modelOne);
                return modelOne;
            case 1:
                Object modelTwo = appStateHolder.getContentCopier();
                Preconditions.checkNotNullFromComponent(modelTwo);
                return modelTwo;
            case 2:
                Object modelThree = appStateHolder.getLoadImageBitmapFromUri();
                Preconditions.checkNotNullFromComponent(modelThree);
                return modelThree;
            case 3:
                Object modelFour = appStateHolder.getDownloadFileToAppLocalStorage();
                Preconditions.checkNotNullFromComponent(modelFour);
                return modelFour;
            // Any index outside 0 to 3, negative ones included, lands here, so index 7 returns the
            // same as index 4.
            default:
                Object modelFive = appStateHolder.getSaveBitmapToAppLocalFiles();
                Preconditions.checkNotNullFromComponent(modelFive);
                return modelFive;
        }
    }
}
