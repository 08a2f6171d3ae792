package app.injection;

import providers.Provider;

import state.AppStateHolder;

import util.ContextUtils;

import model.ModelNine;
import model.ModelSix;
import model.ModelTen;
import model.ModelThree;

/**
 * 0 is ModelNine, 1 ModelThree, 2 ModelSix, and any other value ModelTen. ModelThree and ModelSix
 * are also served by ApiSupplierA and ApiSupplierC.
 */
public final class ApiSupplierE implements Provider {
    public final int index;
    public final AppStateHolder source;

    public ApiSupplierE(AppStateHolder appStateHolder, int i) {
        this.index = i;
        this.source = appStateHolder;
    }

    @Override
    public final Object get() {
        int i = this.index;
        AppStateHolder appStateHolder = this.source;
        if (i == 0) {
            ModelNine modelNine = appStateHolder.getModelNine();
            ContextUtils.requireNonNull(modelNine);
            return modelNine;
        } else if (i == 1) {
            ModelThree modelThree = appStateHolder.getModelThree();
            ContextUtils.requireNonNull(modelThree);
            return modelThree;
        } else if (i != 2) {
            ModelTen modelTen = appStateHolder.getModelTen();
            ContextUtils.requireNonNull(modelTen);
            return modelTen;
        } else {
            ModelSix modelSix = appStateHolder.getModelSix();
            ContextUtils.requireNonNull(modelSix);
            return modelSix;
        }
    }
}
