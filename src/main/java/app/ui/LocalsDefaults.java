/*
 * Creates one shared LocalProvider at class load from StructuralPolicy.INSTANCE and
 * UuidSupplier.nullSupplierOne.
 */
package app.ui;

import recomposer.LocalProvider;
import recomposer.StructuralPolicy;

public abstract class LocalsDefaults {
    public static final LocalProvider DEFAULT_LOCALS;

    static {
        final UuidSupplier supplier = UuidSupplier.nullSupplierOne;
        final StructuralPolicy policy = StructuralPolicy.INSTANCE;
        DEFAULT_LOCALS = new LocalProvider(policy, supplier);
    }
}
