/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here:
   an outline of one part of a face as a list of points in image coordinates. Only the FACE
   (whole face outline) type is produced by this stand-in. */
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import java.util.Collections;
import java.util.List;

public class FaceContour {
    public static final int FACE = 1;

    private final int faceContourType;
    private final List<PointF> points;

    public FaceContour(int faceContourType, List<PointF> points) {
        this.faceContourType = faceContourType;
        this.points = Collections.unmodifiableList(points);
    }

    public int getFaceContourType() {
        return faceContourType;
    }

    public List<PointF> getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "FaceContour{type=" + faceContourType + ", points=" + points.size() + "}";
    }
}
