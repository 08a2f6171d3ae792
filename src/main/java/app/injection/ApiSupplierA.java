package app.injection;

import providers.Provider;

import util.ContextUtils;

import state.AppStateHolder;

import model.ModelFive;
import model.ModelFour;
import model.ModelOne;
import model.ModelThree;
import model.ModelTwo;

/**
 * Serves five bindings from one class. The index picks which AppStateHolder getter get() calls,
 * and every branch passes the value to ContextUtils.requireNonNull before returning it.
 */
public final class ApiSupplierA implements Provider {
    public final int index;
    public final AppStateHolder source;

    public ApiSupplierA(AppStateHolder appStateHolder, int i) {
        this.index = i;
        this.source = appStateHolder;
    }

    @Override
    public final Object get() {
        int i = this.index;
        AppStateHolder appStateHolder = this.source;
        // Indices 0 to 3 map to ModelOne through ModelFour. Any other value, including a negative
        // one, falls through to ModelFive.
        switch (i) {
            case 0:
                ModelOne modelOne = appStateHolder.getModelOne();
                ContextUtils.requireNonNull(modelOne);
                return modelOne;
            case 1:
                ModelTwo modelTwo = appStateHolder.getModelTwo();
                ContextUtils.requireNonNull(modelTwo);
                return modelTwo;
            case 2:
                ModelThree modelThree = appStateHolder.getModelThree();
                ContextUtils.requireNonNull(modelThree);
                return modelThree;
            case 3:
                ModelFour modelFour = appStateHolder.getModelFour();
                ContextUtils.requireNonNull(modelFour);
                return modelFour;
            default:
                ModelFive modelFive = appStateHolder.getModelFive();
                ContextUtils.requireNonNull(modelFive);
                return modelFive;
        }
    }
}
