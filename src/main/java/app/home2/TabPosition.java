package app.home2;

import ui.recomposer.StringJoinerUtils;

import text.TextFormatter;

import units.FloatUtils;

/**
 * Horizontal span of a tab, given as left edge and width. The right edge is derived and never
 * stored.
 */
public final class TabPosition {
    public final float left;
    public final float width;

    public TabPosition(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabPosition)) {
            return false;
        }
        TabPosition tabPosition = (TabPosition) other;
        // Both coordinates are compared with FloatUtils.approxEquals rather than exact equality.
        return FloatUtils.approxEquals(this.left, tabPosition.left) && FloatUtils.approxEquals(this.width, tabPosition.width);
    }

    @Override
    public final int hashCode() {
        int temp = Float.hashCode(this.left);
        int result = (temp * 31) + Float.hashCode(this.width);
        return result;
    }

    @Override
    public final String toString() {
        String leftText = FloatUtils.toText(this.left);
        // The right edge is left plus width. For example, left 10 and width 40 give a right edge
        // of 50.
        String rightText = FloatUtils.toText(this.left + this.width);
        String widthText = FloatUtils.toText(this.width);
        return TextFormatter.concat(StringJoinerUtils.join("TabPosition(left=", leftText, ", right=", rightText, ", width="), widthText, ")");
    }
}
