package app.domain

/** Marker for a class that pairs a context with the IO dispatcher (ContextDispatcherHolder). */
interface ContextDispatcherAware
