/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here:
   the detector settings. minFaceSize and tracking change the results; the other modes are
   recorded only (this stand-in always gives the FACE contour, no landmarks or classification). */
package com.google.mlkit.vision.face;

/**
 * The builder starts from fast mode, no landmarks, contours or classification, a minimum face size
 * of 0.1 and tracking off, and build() copies its fields into an immutable options object. Only
 * the minimum face size and the tracking flag can be read back through getters; the four mode
 * values show up only in toString().
 */
public class FaceDetectorOptions {
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    private final int performanceMode;
    private final int landmarkMode;
    private final int contourMode;
    private final int classificationMode;
    private final float minFaceSize;
    private final boolean trackingEnabled;

    private FaceDetectorOptions(Builder b) {
        performanceMode = b.performanceMode;
        landmarkMode = b.landmarkMode;
        contourMode = b.contourMode;
        classificationMode = b.classificationMode;
        minFaceSize = b.minFaceSize;
        trackingEnabled = b.trackingEnabled;
    }

    /** Smallest face size to report, as a fraction of the image's shorter side. */
    public float getMinFaceSize() {
        return minFaceSize;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    @Override
    public String toString() {
        return "FaceDetectorOptions{performanceMode=" + performanceMode + ", landmarkMode=" + landmarkMode
                + ", contourMode=" + contourMode + ", classificationMode=" + classificationMode
                + ", minFaceSize=" + minFaceSize + ", trackingEnabled=" + trackingEnabled + "}";
    }

    public static class Builder {
        private int performanceMode = PERFORMANCE_MODE_FAST;
        private int landmarkMode = LANDMARK_MODE_NONE;
        private int contourMode = CONTOUR_MODE_NONE;
        private int classificationMode = CLASSIFICATION_MODE_NONE;
        private float minFaceSize = 0.1f;
        private boolean trackingEnabled;

        public Builder setPerformanceMode(int mode) {
            performanceMode = mode;
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            landmarkMode = mode;
            return this;
        }

        public Builder setContourMode(int mode) {
            contourMode = mode;
            return this;
        }

        public Builder setClassificationMode(int mode) {
            classificationMode = mode;
            return this;
        }

        public Builder setMinFaceSize(float size) {
            if (size < 0f || size > 1f) throw new IllegalArgumentException("minFaceSize must be between 0 and 1");
            minFaceSize = size;
            return this;
        }

        public Builder enableTracking() {
            trackingEnabled = true;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
