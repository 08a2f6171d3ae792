/*
 * Creates one shared LocalProvider at class load from StructuralPolicy.INSTANCE and
 * UuidSupplier.nullSupplierTwo.
 */
package app.ui;

import recomposer.LocalProvider;
import recomposer.StructuralPolicy;

public abstract class ProvidersDefaults {
    public static final LocalProvider DEFAULT_PROVIDERS;

    static {
        final UuidSupplier supplier = UuidSupplier.nullSupplierTwo;
        final StructuralPolicy policy = StructuralPolicy.INSTANCE;
        DEFAULT_PROVIDERS = new LocalProvider(policy, supplier);
    }
}
