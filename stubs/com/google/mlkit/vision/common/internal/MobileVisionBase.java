/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here:
   the base of the detectors. It runs detect() for each image on its executor and completes a Task
   with the result or the exception; once closed it refuses new images. */
package com.google.mlkit.vision.common.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MobileVisionBase<DetectionResultT> implements Closeable {
    private final Executor executor;
    private final AtomicBoolean closed = new AtomicBoolean();

    protected MobileVisionBase(Executor executor) {
        this.executor = executor;
    }

    /** Does the detection work; runs on the executor, never on the caller's thread. */
    protected abstract DetectionResultT detect(InputImage image) throws Exception;

    protected Task<DetectionResultT> processBase(InputImage image) {
        if (image == null) return Tasks.forException(new IllegalArgumentException("InputImage can not be null"));
        if (closed.get()) return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        TaskCompletionSource<DetectionResultT> source = new TaskCompletionSource<>();
        try {
            executor.execute(() -> {
                try {
                    source.setResult(detect(image));
                } catch (Throwable t) {
                    source.setException(t instanceof Exception ? (Exception) t : new RuntimeException(t));
                }
            });
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        return source.getTask();
    }

    @Override
    public void close() {
        closed.set(true);
    }
}
