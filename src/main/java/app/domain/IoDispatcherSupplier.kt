package app.domain

/** Marker for a class that only carries the IO dispatcher (IoDispatcherProvider). */
interface IoDispatcherSupplier
