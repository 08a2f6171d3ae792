/*
 * Immutable record pairing a type with an implementation class and bb.n_2 options, all fixed in
 * the constructor.
 */
package app.registry3;

import bb.n_2;

public final class ComponentBinding {
    public final Class implType;
    public final n_2 options;
    public final Class type;

    public ComponentBinding(Class cls, Class cls2, n_2 options) {
        super();
        this.type = cls;
        this.implType = cls2;
        this.options = options;
    }
}
