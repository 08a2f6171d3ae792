/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here:
   an image to run a detector on, held as a bitmap plus the clockwise rotation that makes it upright. */
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

public class InputImage {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (bitmap == null) throw new IllegalArgumentException("Please provide a valid bitmap.");
        if (rotationDegrees % 90 != 0 || rotationDegrees < 0 || rotationDegrees > 270) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
        return new InputImage(bitmap, rotationDegrees);
    }

    /** Decodes the image at uri; its EXIF orientation becomes the rotation (mirroring is ignored). */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        if (context == null || uri == null) throw new IllegalArgumentException("Please provide a valid Context and imageUri.");
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("The image Uri could not be resolved: " + uri);
        int rotation = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            int orientation = in == null ? ExifInterface.ORIENTATION_NORMAL
                    : new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> rotation = 90;
                case ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> rotation = 180;
                case ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> rotation = 270;
                default -> rotation = 0;
            }
        } catch (IOException e) {
            // No readable EXIF data: the image is taken as upright.
        }
        return fromBitmap(bitmap, rotation);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
