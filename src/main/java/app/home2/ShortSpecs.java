/*
 * Two static SpecHolders built once at class load from TabPositionsCheck.listCheck and
 * PreviewContent.emptyPreview, each with false and a fixed integer.
 */
package app.home2;

import composition.SpecHolder;

public abstract class ShortSpecs {
    public static final SpecHolder shortSpec;
    public static final SpecHolder tallSpec;

    static {
        shortSpec = new SpecHolder(TabPositionsCheck.listCheck, false, 317851623);
        tallSpec = new SpecHolder(PreviewContent.emptyPreview, false, -1493396536);
    }
}
