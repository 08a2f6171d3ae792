/*
 * Immutable pair linking a Class to a bb.c_2 value, both set once in the constructor.
 */
package app.registry3;

import bb.c_2;

public final class TypeBinding {
    public final Class type;
    public final c_2 binding;

    public TypeBinding(Class cls, c_2 binding) {
        super();
        this.type = cls;
        this.binding = binding;
    }
}
