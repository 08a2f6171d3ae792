/*
 * Lists two plain event kinds, EVENT and FLUSH, with no behaviour.
 */
package app.flow;

public enum EventKind {
    EVENT,
    FLUSH
}
