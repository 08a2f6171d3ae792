/*
 * Singleton AdLoadResult2 outcome for a dismissed ad, held in INSTANCE; hashCode and toString
 * return constants, so any two instances behave alike.
 */
package app.ads.result;

public final class ShowAdDismissed implements AdLoadResult2 {
    public static final ShowAdDismissed INSTANCE = new ShowAdDismissed();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The type alone decides equality.
        if (!(obj instanceof ShowAdDismissed)) return false;

        ShowAdDismissed showAdDismissed = (ShowAdDismissed) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 2101720052;
    }

    @Override
    public final String toString() {
        return "ShowAdDismissed";
    }
}
