package app.injection;

import providers.Provider;

import state.AppStateHolder;

import util.ContextUtils;

import mime.MimeTypeResolver;
import model.ModelEight;
import model.ModelFive;
import model.ModelSeven;
import model.ModelSix;

/**
 * Same index-dispatch shape as ApiSupplierA over other AppStateHolder getters. ModelFive is
 * reachable from both classes.
 */
public final class ApiSupplierC implements Provider {
    public final int index;
    public final AppStateHolder source;

    public ApiSupplierC(AppStateHolder appStateHolder, int i) {
        this.index = i;
        this.source = appStateHolder;
    }

    @Override
    public final Object get() {
        int i = this.index;
        AppStateHolder appStateHolder = this.source;
        // 0 is ModelSix, 1 ModelSeven, 2 ModelFive and 3 MimeTypeResolver. Any other value falls
        // to ModelEight, so an out-of-range index returns a ModelEight rather than failing here.
        switch (i) {
            case 0:
                ModelSix modelSix = appStateHolder.getModelSix();
                ContextUtils.requireNonNull(modelSix);
                return modelSix;
            case 1:
                ModelSeven modelSeven = appStateHolder.getModelSeven();
                ContextUtils.requireNonNull(modelSeven);
                return modelSeven;
            case 2:
                ModelFive modelFive = appStateHolder.getModelFive();
                ContextUtils.requireNonNull(modelFive);
                return modelFive;
            case 3:
                MimeTypeResolver mimeTypeResolver = appStateHolder.getMimeTypeResolver();
                ContextUtils.requireNonNull(mimeTypeResolver);
                return mimeTypeResolver;
            default:
                ModelEight modelEight = appStateHolder.getModelEight();
                ContextUtils.requireNonNull(modelEight);
                return modelEight;
        }
    }
}
