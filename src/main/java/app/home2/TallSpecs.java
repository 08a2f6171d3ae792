/*
 * Two static SpecHolders built once at class load from TabPositionsCheck.tabPositionsCheck and
 * PreviewContent.reactionsPreview, each with false and a fixed integer.
 */
package app.home2;

import composition.SpecHolder;

public abstract class TallSpecs {
    public static final SpecHolder narrowSpec;
    public static final SpecHolder wideSpec;

    static {
        narrowSpec = new SpecHolder(TabPositionsCheck.tabPositionsCheck, false, 837987111);
        wideSpec = new SpecHolder(PreviewContent.reactionsPreview, false, 1368723423);
    }
}
