/*
 * Creates threads through a delegate factory, wrapping each Runnable in an IndexedTask that also
 * holds this factory. Each thread is named "glide-<prefix>-thread-<n>" from a per-factory counter
 * that starts at 0. The error handler is always ErrorHandler.DEFAULT_POLICY.
 */
package app.threading;

import app.tasks.IndexedTask;

import app.text.DelegateThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String namePrefix;
    public final ErrorHandler errorHandler;
    public final boolean daemon;
    public final AtomicInteger threadCount;

    public NamedThreadFactory(DelegateThreadFactory delegateFactory, String namePrefix, boolean daemon) {
        ErrorHandler errorHandler = ErrorHandler.DEFAULT_POLICY;
        this.delegate = delegateFactory;
        this.namePrefix = namePrefix;
        this.errorHandler = errorHandler;
        this.daemon = daemon;
        this.threadCount = new AtomicInteger();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        IndexedTask wrappedRunnable = new IndexedTask(12, this, runnable);
        Thread thread = this.delegate.newThread(wrappedRunnable);
        // The name is set after the delegate creates the thread, so it replaces any name the
        // delegate gave. getAndIncrement keeps numbers unique across concurrent callers: the first
        // thread ends in -0 and the next in -1.
        thread.setName("glide-" + this.namePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
