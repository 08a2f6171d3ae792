/*
 * Immutable pair of a Class and the o_2 value supplied for it.
 */
package app.registry3;

import bb.o_2;

public final class ProviderBinding {
    public final o_2 provider;
    public final Class type;

    public ProviderBinding(Class cls, o_2 provider) {
        super();
        this.type = cls;
        this.provider = provider;
    }
}
