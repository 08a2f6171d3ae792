package ads.loader;

import factories.MergedFactory;

import suppliers.MergedSupplier;

public abstract class SharedCaches {
    public static final MergedFactory adCache = new MergedFactory(10);
    public static final MergedSupplier textCache = new MergedSupplier(10);
}
