/*
 * Wraps a Callable as a one-shot scheduled future that falls due at an absolute wall-clock time in
 * milliseconds. Result queries, cancellation and completion checks go to the CallbackFuture built
 * in the constructor. run() completes whichever CompletionCallback is held in pending, using the
 * callable's result or its exception. Delayed items are ordered by remaining delay, so the
 * earliest trigger time sorts first.
 */
package app.runner;

import android.os.Handler;

import futures.CallbackFuture;
import futures.CompletionCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedTask implements RunnableScheduledFuture {
    public final CallbackFuture future;
    public final Callable callable;
    /**
     * Starts empty, and run() does nothing until a CompletionCallback has been stored here.
     */
    public final AtomicReference pending = new AtomicReference(null);
    public final long triggerTime;

    @Override
    public final Object get() {
        return this.future.delegate.get();
    }

    @Override
    public final Object get(long t, TimeUnit u) throws InterruptedException, TimeoutException {
        return this.future.delegate.get(t, u);
    }

    public DelayedTask(Handler handler, long triggerTime, Callable callable) {
        this.triggerTime = triggerTime;
        this.callable = callable;
        this.future = com.facebook.imagepipeline.nativecode.c_2.o(new app.media2.ComponentHolder(this, handler, callable, 4));
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final int compareTo(Object other) {
        Delayed other2 = (Delayed) other;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        return Long.compare(getDelay(unit), other2.getDelay(unit));
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        // Remaining time is triggerTime minus the current clock and turns negative once the task
        // is due; with 1500 ms left, SECONDS yields 1 because convert truncates.
        return unit.convert(this.triggerTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.future.delegate.isDone();
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    @Override
    public final void run() {
        // Only the first run completes the pending callback.
        CompletionCallback completer = (CompletionCallback) this.pending.getAndSet(null);
        // A null here means nothing was pending or an earlier run already claimed it, and in that
        // case the callable is not invoked at all.
        if (completer != null) {
            try {
                completer.set(this.callable.call());
            } catch (Exception ex) {
                completer.setException(ex);
            }
        }
    }
}
