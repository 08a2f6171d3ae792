/*
 * Immutable value pairing a left edge with a width; equality, hashing and text are all built from
 * those two floats.
 */
package app.home2;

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
        // Both coordinates are compared with Float.compare, as Dp values are.
        return Float.compare(this.left, tabPosition.left) == 0 && Float.compare(this.width, tabPosition.width) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines both float hashes with the multiply-by-31 step, matching the fields equals
        // compares.
        int temp = Float.hashCode(this.left);
        int result = (temp * 31) + Float.hashCode(this.width);
        return result;
    }

    @Override
    public final String toString() {
        String leftText = this.left + ".dp";
        // The right edge is derived, not stored: left 10 and width 40 print left=10.0.dp,
        // right=50.0.dp.
        String rightText = (this.left + this.width) + ".dp";
        String widthText = this.width + ".dp";
        return "TabPosition(left=" + leftText + ", right=" + rightText + ", width=" + widthText + ")";
    }
}
