/*
 * Holds one shared DensityScale whose two factors are both 1.0.
 */
package drawing.commands;

import app.unit.DensityScale;

public abstract class DefaultScaleHolder {
    public static final DensityScale defaultScale = new DensityScale(1.0f, 1.0f);
}
