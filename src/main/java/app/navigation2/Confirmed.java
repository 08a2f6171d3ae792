/*
 * Provides a singleton ConfirmOutcome with value semantics: every Confirmed equals every other,
 * hashCode is one constant, and toString gives the class name.
 */
package app.navigation2;

public final class Confirmed implements ConfirmOutcome {
    public static final Confirmed INSTANCE = new Confirmed();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Confirmed) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return -879821590;
    }

    public String toString() {
        return "Confirmed";
    }
}
