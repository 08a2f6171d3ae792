/*
 * Renders int run-mode codes as names: 0 is Blocking, 1 Optional, 2 Async.
 */
package app.meme.ui;

public abstract class RunMode {
    public static final boolean equals_impl0(int i, int i2) {
        return i == i2;
    }

    public static String toString_impl(int i) {
        // Any other code is shown with its number, so 5 becomes "Invalid(value=5)".
        return equals_impl0(i, 0) ? "Blocking" : equals_impl0(i, 1) ? "Optional" : equals_impl0(i, 2) ? "Async" : "Invalid(value=" + i + ")";
    }
}
