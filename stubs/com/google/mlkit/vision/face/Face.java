/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here:
   one detected face: its bounding box in the upright image, its contours, an optional tracking id
   and the head angles. */
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import java.util.Collections;
import java.util.List;

public class Face {
    private final Rect boundingBox;
    private final Integer trackingId;
    private final float headEulerAngleZ;
    private final List<FaceContour> contours;

    public Face(Rect boundingBox, Integer trackingId, float headEulerAngleZ, List<FaceContour> contours) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
        this.headEulerAngleZ = headEulerAngleZ;
        this.contours = Collections.unmodifiableList(contours);
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Null unless tracking was enabled in the options. */
    public Integer getTrackingId() {
        return trackingId;
    }

    /** A flat image region carries no pitch cue, so this is always 0. */
    public float getHeadEulerAngleX() {
        return 0f;
    }

    /** A flat image region carries no yaw cue, so this is always 0. */
    public float getHeadEulerAngleY() {
        return 0f;
    }

    /** Roll: positive when the face is turned counter-clockwise in the image. */
    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    /** The contour of the given type, or null if it was not detected. */
    public FaceContour getContour(int contourType) {
        for (FaceContour contour : contours) {
            if (contour.getFaceContourType() == contourType) return contour;
        }
        return null;
    }

    public List<FaceContour> getAllContours() {
        return contours;
    }

    @Override
    public String toString() {
        return "Face{boundingBox=" + boundingBox + ", trackingId=" + trackingId + ", eulerZ=" + headEulerAngleZ + "}";
    }
}
