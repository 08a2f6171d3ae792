/*
 * Provides a singleton NavCommand with value semantics: any ConfirmCommand equals any other,
 * hashCode is a fixed constant, and toString returns the class name.
 */
package app.navigation2;

public final class ConfirmCommand implements NavCommand {
    public static final ConfirmCommand INSTANCE = new ConfirmCommand();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ConfirmCommand) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return -388876482;
    }

    public String toString() {
        return "ConfirmCommand";
    }
}
