/*
 * Names three error categories; their ordinals follow declaration order.
 */
package app.graph;

public enum ErrorCategory {
    LOGIN_RECOVERABLE, OTHER, TRANSIENT;

    private ErrorCategory() {}
}
