/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here:
   the entry point that creates face detectors. All of them share one background thread. */
package com.google.mlkit.vision.face;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FaceDetection {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "face-detection");
        thread.setDaemon(true);
        return thread;
    });

    private FaceDetection() {
    }

    public static FaceDetector getClient() {
        return getClient(new FaceDetectorOptions.Builder().build());
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        if (options == null) throw new IllegalArgumentException("You must provide a valid FaceDetectorOptions.");
        return new FaceDetectorImpl(options, EXECUTOR);
    }
}
