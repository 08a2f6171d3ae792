/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here:
   the face detector. It has no face model; a "face" is a separate region that stands out from the
   background colour (see detect()). */
package com.google.mlkit.vision.face.internal;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;

public class FaceDetectorImpl extends MobileVisionBase<List<Face>> implements FaceDetector {
    private static final int MAX_SIDE = 160;          // long side of the working image, in pixels
    private static final int MIN_AREA = 12;           // smallest region kept, in working pixels
    private static final double MIN_DISTANCE = 48;    // smallest RGB distance from the background
    private static final int CONTOUR_POINTS = 36;
    private static final float MIN_ELONGATION = 1.2f; // below this a region has no clear axis

    private final FaceDetectorOptions options;
    private List<Face> previousFaces = new ArrayList<>();
    private int nextTrackingId;

    public FaceDetectorImpl(FaceDetectorOptions options, Executor executor) {
        super(executor);
        this.options = options;
    }

    /**
     * For callers that pass the detector engine they obtained for their options. This stand-in has
     * no engine: it uses the options if that is what it is given and the defaults otherwise.
     */
    public FaceDetectorImpl(Object engine, Executor executor) {
        this(engine instanceof FaceDetectorOptions o ? o : new FaceDetectorOptions.Builder().build(), executor);
    }

    @Override
    public Task<List<Face>> process(InputImage image) {
        return processBase(image);
    }

    /**
     * Downscales the upright image, takes the median border colour as the background, marks the
     * pixels that differ from it clearly, and reports each 4-connected region of marked pixels
     * that is large enough as a face, left to right, in the upright full-size image's coordinates.
     */
    @Override
    protected List<Face> detect(InputImage image) {
        Bitmap source = image.getBitmapInternal();
        if (source.getConfig() == Bitmap.Config.HARDWARE) source = source.copy(Bitmap.Config.ARGB_8888, false);
        int rotation = image.getRotationDegrees();
        boolean sideways = rotation == 90 || rotation == 270;
        int fullWidth = sideways ? source.getHeight() : source.getWidth();
        int fullHeight = sideways ? source.getWidth() : source.getHeight();

        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(source.getWidth(), source.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        Bitmap small = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        int w = small.getWidth();
        int h = small.getHeight();
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        float fx = (float) fullWidth / w;
        float fy = (float) fullHeight / h;

        boolean[] foreground = foregroundMask(pixels, w, h);
        int[] labels = new int[w * h];
        int[] queue = new int[w * h];
        float minSize = options.getMinFaceSize() * Math.min(w, h);
        List<Blob> blobs = new ArrayList<>();
        int label = 0;
        for (int start = 0; start < pixels.length; start++) {
            if (!foreground[start] || labels[start] != 0) continue;
            int count = fillComponent(start, ++label, foreground, labels, queue, w, h);
            Blob blob = describe(queue, count, label, labels, w, h, fx, fy, fullWidth, fullHeight);
            if (count >= MIN_AREA && Math.max(blob.width, blob.height) >= minSize) blobs.add(blob);
        }
        blobs.sort(Comparator.comparingInt((Blob b) -> b.box.left).thenComparingInt(b -> b.box.top));

        List<Face> faces = new ArrayList<>();
        synchronized (this) {
            List<Face> unmatched = new ArrayList<>(previousFaces);
            for (Blob blob : blobs) {
                Integer trackingId = options.isTrackingEnabled() ? trackingId(blob.box, unmatched) : null;
                List<FaceContour> contours = List.of(new FaceContour(FaceContour.FACE, blob.outline));
                faces.add(new Face(blob.box, trackingId, blob.eulerZ, contours));
            }
            previousFaces = faces;
        }
        return faces;
    }

    /** Marks pixels whose colour is far from the median border colour, beyond the border's own noise. */
    private static boolean[] foregroundMask(int[] pixels, int w, int h) {
        List<Integer> border = new ArrayList<>();
        for (int x = 0; x < w; x++) {
            border.add(pixels[x]);
            if (h > 1) border.add(pixels[(h - 1) * w + x]);
        }
        for (int y = 1; y < h - 1; y++) {
            border.add(pixels[y * w]);
            if (w > 1) border.add(pixels[y * w + w - 1]);
        }
        int n = border.size();
        int[] r = new int[n], g = new int[n], b = new int[n];
        for (int i = 0; i < n; i++) {
            int c = border.get(i);
            r[i] = (c >> 16) & 0xff;
            g[i] = (c >> 8) & 0xff;
            b[i] = c & 0xff;
        }
        int background = 0xff000000 | (median(r) << 16) | (median(g) << 8) | median(b);
        double[] noise = new double[n];
        for (int i = 0; i < n; i++) noise[i] = distance(border.get(i), background);
        Arrays.sort(noise);
        double threshold = Math.max(MIN_DISTANCE, 3 * noise[n / 2]);

        boolean[] mask = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) mask[i] = distance(pixels[i], background) > threshold;
        return mask;
    }

    /** Labels the 4-connected region around start; its pixel indices end up in queue[0, count). */
    private static int fillComponent(int start, int label, boolean[] mask, int[] labels, int[] queue, int w, int h) {
        int head = 0, tail = 0;
        labels[start] = label;
        queue[tail++] = start;
        while (head < tail) {
            int i = queue[head++];
            int x = i % w, y = i / w;
            int[] neighbours = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : neighbours) {
                if (j >= 0 && mask[j] && labels[j] == 0) {
                    labels[j] = label;
                    queue[tail++] = j;
                }
            }
        }
        return tail;
    }

    /** Box, outline and roll of one region, scaled from working pixels to the full-size image. */
    private static Blob describe(int[] queue, int count, int label, int[] labels, int w, int h,
                                 float fx, float fy, int fullWidth, int fullHeight) {
        int minX = w, minY = h, maxX = -1, maxY = -1;
        double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
        for (int k = 0; k < count; k++) {
            int x = queue[k] % w, y = queue[k] / w;
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
            sx += x;
            sy += y;
            sxx += (double) x * x;
            syy += (double) y * y;
            sxy += (double) x * y;
        }
        double mx = sx / count, my = sy / count;
        Rect box = new Rect((int) Math.floor(minX * fx), (int) Math.floor(minY * fy),
                Math.min(fullWidth, (int) Math.ceil((maxX + 1) * fx)), Math.min(fullHeight, (int) Math.ceil((maxY + 1) * fy)));

        // Outline: the farthest pixel of the region along rays from the centroid, starting straight
        // up and going clockwise.
        double cx = mx + 0.5, cy = my + 0.5, reach = Math.hypot(w, h);
        List<PointF> outline = new ArrayList<>(CONTOUR_POINTS);
        for (int k = 0; k < CONTOUR_POINTS; k++) {
            double angle = -Math.PI / 2 + 2 * Math.PI * k / CONTOUR_POINTS;
            double dx = Math.cos(angle), dy = Math.sin(angle), far = 0;
            for (double t = 0; t <= reach; t += 0.5) {
                int px = (int) Math.floor(cx + t * dx), py = (int) Math.floor(cy + t * dy);
                if (px < 0 || py < 0 || px >= w || py >= h) break;
                if (labels[py * w + px] == label) far = t;
            }
            outline.add(new PointF((float) ((cx + far * dx) * fx), (float) ((cy + far * dy) * fy)));
        }

        // Roll from the second moments: the long axis is taken as the head's vertical axis.
        double mu20 = sxx / count - mx * mx, mu02 = syy / count - my * my, mu11 = sxy / count - mx * my;
        double half = Math.hypot((mu20 - mu02) / 2, mu11);
        double major = (mu20 + mu02) / 2 + half, minor = (mu20 + mu02) / 2 - half;
        float eulerZ = 0f;
        if (minor > 0 && major / minor >= MIN_ELONGATION * MIN_ELONGATION) {
            double phi = Math.toDegrees(0.5 * Math.atan2(2 * mu11, mu20 - mu02)); // long axis vs. x axis, y down
            eulerZ = (float) (phi > 0 ? 90 - phi : -(phi + 90));
        }
        return new Blob(box, (maxX - minX + 1), (maxY - minY + 1), outline, eulerZ);
    }

    /** Keeps the id of the previous face that overlaps this box most (IoU at least 0.3), or makes a new one. */
    private Integer trackingId(Rect box, List<Face> unmatched) {
        Face best = null;
        float bestOverlap = 0.3f;
        for (Face previous : unmatched) {
            float overlap = intersectionOverUnion(box, previous.getBoundingBox());
            if (overlap >= bestOverlap) {
                best = previous;
                bestOverlap = overlap;
            }
        }
        if (best == null) return nextTrackingId++;
        unmatched.remove(best);
        return best.getTrackingId();
    }

    private static float intersectionOverUnion(Rect a, Rect b) {
        Rect common = new Rect();
        if (!common.setIntersect(a, b)) return 0f;
        float inter = (float) common.width() * common.height();
        return inter / ((float) a.width() * a.height() + (float) b.width() * b.height() - inter);
    }

    private static int median(int[] values) {
        int[] sorted = values.clone();
        Arrays.sort(sorted);
        return sorted[sorted.length / 2];
    }

    private static double distance(int c1, int c2) {
        int dr = ((c1 >> 16) & 0xff) - ((c2 >> 16) & 0xff);
        int dg = ((c1 >> 8) & 0xff) - ((c2 >> 8) & 0xff);
        int db = (c1 & 0xff) - (c2 & 0xff);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    /** A region found in the working image; width and height are in working pixels. */
    private record Blob(Rect box, int width, int height, List<PointF> outline, float eulerZ) {
    }
}
