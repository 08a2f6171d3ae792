/*
 * Runs Runnables according to kind: 0 submits to a single-thread ExecutorService, 1 posts to an
 * Android Handler, 2 runs work inline on the caller while counting nesting depth in a ThreadLocal,
 * and any other kind enqueues on a measurement host's scheduler. delegate holds the object that
 * execute casts to for the current kind, so the two must stay matched; kind is public and not
 * final.
 */
package app.runner;

import android.os.Handler;

import measurement.MeasurementHost;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import threads.ExecutorThreadFactory;

public final class TaskExecutor implements Executor {
    public int kind;
    public final Object delegate;

    public TaskExecutor(MeasurementHost measurement) {
        this.kind = 3;
        this.delegate = measurement;
    }

    public TaskExecutor(int kind) {
        this.kind = kind;
        // Only kind 2 skips the thread pool and keeps a per-thread depth counter instead.
        if (kind != 2) {
            this.delegate = Executors.newSingleThreadExecutor(new ExecutorThreadFactory(this));
        } else {
            this.delegate = new ThreadLocal();
        }
    }

    public TaskExecutor(Handler handler) {
        this.kind = 1;
        this.delegate = handler;
    }

    public TaskExecutor() {
        this(2);
    }

    public static volatile TaskExecutor sharedInstance = null;

    /**
     * Undoes execute's increment for kind 2. At zero the entry is removed rather than stored, so
     * an idle thread keeps no value.
     */
    public final void decrementDepth() {
        Integer depthObj = (Integer) ((ThreadLocal) this.delegate).get();
        int depth = (depthObj == null ? 0 : depthObj) - 1;
        if (depth == 0) {
            ((ThreadLocal) this.delegate).remove();
        } else {
            ((ThreadLocal) this.delegate).set(depth);
        }
    }

    @Override
    public final void execute(Runnable r) {
        switch (this.kind) {
            case 0:
                ((ExecutorService) this.delegate).execute(r);
                return;
            case 1:
                Handler handler = (Handler) this.delegate;
                r.getClass();
                // Handler.post returns false when the message cannot be queued, usually because
                // the looper is exiting, and that case is raised as a RejectedExecutionException.
                if (!handler.post(r)) {
                    throw new RejectedExecutionException(this.delegate + " is shutting down");
                }
                return;

            case 2:
                Integer depthObj = (Integer) ((ThreadLocal) this.delegate).get();
                // A thread with no entry counts from 0, so an outermost call sees depth 1 and the
                // sixteenth call in a nested chain is the first one handed off.
                int depth = (depthObj == null ? 0 : depthObj) + 1;
                ((ThreadLocal) this.delegate).set(depth);

                try {
                    // Run inline until the per-thread nesting depth exceeds 15, then hand off.
                    if (depth <= 15) {
                        r.run();
                    } else {
                        executors.SharedExecutors cache = executors.SharedExecutors.instance;
                        cache.executor.execute(r);
                    }
                } finally {
                    // The finally keeps the count balanced when r throws or is handed off.
                    decrementDepth();
                }
                return;

            default:
                ((MeasurementHost) this.delegate).scheduler().enqueue(r);
                return;
        }
    }
}
