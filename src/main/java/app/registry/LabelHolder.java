/*
 * Exposes a public, mutable label through getLabel; it is null until assigned.
 */
package app.registry;

public final class LabelHolder extends CategoryVelsaliaRef {

    public String label;

    @Override
    public final String getLabel() {
        return label;
    }
}
