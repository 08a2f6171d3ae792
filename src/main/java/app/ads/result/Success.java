/*
 * Singleton AdLoadResult outcome for a successful load; any two Success objects are equal, share
 * one constant hash and print as "Success".
 */
package app.ads.result;

public final class Success implements AdLoadResult {
    public static final Success INSTANCE = new Success();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Success)) return false;

        Success success = (Success) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -362464681;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
