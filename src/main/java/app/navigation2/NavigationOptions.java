/*
 * Holds three navigation flags as a value class whose equals, hashCode and toString all use the
 * fields.
 */
package app.navigation2;

public final class NavigationOptions {
    public final boolean clearBackstack;
    public final boolean popUpToThisInclusive;
    public final boolean singleTop;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationOptions)) {
            return false;
        }
        NavigationOptions navigationOptions = (NavigationOptions) obj;
        return this.clearBackstack == navigationOptions.clearBackstack && this.singleTop == navigationOptions.singleTop && this.popUpToThisInclusive == navigationOptions.popUpToThisInclusive;
    }

    public final int hashCode() {
        // Combines clearBackstack, singleTop and popUpToThisInclusive, in that order, with
        // multiplier 31, over the same fields that equals compares.
        return Boolean.hashCode(this.popUpToThisInclusive) + (Boolean.hashCode(this.clearBackstack) * 31 + Boolean.hashCode(this.singleTop)) * 31;
    }

    public final String toString() {
        return "NavigationOptions(clearBackstack=" + this.clearBackstack + ", singleTop=" + this.singleTop + ", popUpToThisInclusive=" + this.popUpToThisInclusive + ")";
    }

    /**
     * Bit 0 of the mask forces clearBackstack to false and bit 1 forces singleTop to false,
     * whatever was passed, and popUpToThisInclusive is always false. For example, (true, true, 1)
     * yields clearBackstack false and singleTop true.
     */
    public NavigationOptions(boolean z, boolean z2, int i) {
        z = (i & 1) != 0 ? false : z;
        z2 = (i & 2) != 0 ? false : z2;
        this.clearBackstack = z;
        this.singleTop = z2;
        this.popUpToThisInclusive = false;
    }
}
