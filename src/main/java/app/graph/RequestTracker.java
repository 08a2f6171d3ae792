/*
 * Bundles a request source, listener, cancel flag, three request sets and a handler into one
 * RequestObserver, and does no work itself. The constructor stores the caller's objects as given,
 * so the AtomicBoolean and the three HashSets stay shared with whoever passed them. Any change
 * made through the tracker shows on the caller's side, and the reverse.
 */
package app.graph;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RequestTracker implements RequestObserver {

    public final RequestSource source;
    public final RequestListener listener;
    public final AtomicBoolean canceled;
    public final Set pendingRequests;
    public final Set activeRequests;
    public final Set completedRequests;
    public final RequestHandler handler;

    public RequestTracker(RequestSource source, RequestListener listener, AtomicBoolean canceled, HashSet pendingRequests, HashSet activeRequests, HashSet completedRequests, RequestHandler handler) {
        this.source = source;
        this.listener = listener;
        this.canceled = canceled;
        this.pendingRequests = pendingRequests;
        this.activeRequests = activeRequests;
        this.completedRequests = completedRequests;
        this.handler = handler;
    }
}
