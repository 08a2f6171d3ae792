/*
 * Singleton AdLoadResult2 outcome for a rewarded ad; every ShowAdRewarded compares equal to every
 * other and has a fixed hash and name.
 */
package app.ads.result;

public final class ShowAdRewarded implements AdLoadResult2 {
    public static final ShowAdRewarded INSTANCE = new ShowAdRewarded();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowAdRewarded)) return false;

        ShowAdRewarded showAdRewarded = (ShowAdRewarded) obj;
        // With no fields to compare, a type match is enough.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1901283171;
    }

    @Override
    public final String toString() {
        return "ShowAdRewarded";
    }
}
