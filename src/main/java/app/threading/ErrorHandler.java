/*
 * Receives failures through onError; DEFAULT_POLICY is one shared IndexedCallback instance.
 */
package app.threading;

import app.callbacks.IndexedCallback;

public interface ErrorHandler {
    public static final IndexedCallback DEFAULT_POLICY = new IndexedCallback(5);

    void onError(Throwable th);
}
