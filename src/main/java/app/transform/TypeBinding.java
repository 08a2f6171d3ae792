/*
 * Links a source class and a target class to the Transformer for that pair. The constructor stores
 * all three unchecked, so nulls pass through.
 */
package app.transform;

public final class TypeBinding {

    public final Class sourceType;

    public final Class targetType;

    public final Transformer transformer;

    public TypeBinding(Class sourceType, Class targetType, Transformer transformer) {
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.transformer = transformer;
    }
}
