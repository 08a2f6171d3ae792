/*
 * Holds common aspect-ratio constants and tests whether a pixel size matches a ratio closely
 * enough, allowing for sides padded to a multiple of 16. fitsAspectRatio rejects sizes with fewer
 * pixels than a minimum size. It then calls isNearAspectRatio, using whichever side is a multiple
 * of 16 as the reference it compares against.
 */
package app.compose;

import android.util.Rational;
import android.util.Size;

import androidx.core.util.Preconditions;

import androidx.camera.core.internal.utils.SizeUtil;

public abstract class AspectRatios {
    public static final Rational RATIO_16_9;
    public static final Rational RATIO_3_4;
    public static final Rational RATIO_4_3;
    public static final Rational RATIO_9_16;

    static {
        RATIO_4_3 = new Rational(4, 3);
        RATIO_3_4 = new Rational(3, 4);
        RATIO_16_9 = new Rational(16, 9);
        RATIO_9_16 = new Rational(9, 16);
    }

    // True if n scaled by the ratio lies within 16 of n2.
    public static boolean isNearAspectRatio(final int n, final int n2, final Rational rational) {
        // The reference side must be a multiple of 16, or Preconditions throws
        // IllegalArgumentException. Example: 1080 at 16:9 gives 1920, inside the open range 1904
        // to 1936 for n2 1920.
        Preconditions.checkArgument(n2 % 16 == 0);
        final double n3 = (double)(rational.getNumerator() * n) / rational.getDenominator();
        return n3 > Math.max(0, n2 - 16) && n3 < n2 + 16;
    }

    /**
     * Returns false for a null ratio and true for an exact ratio match. It returns false for sizes
     * with fewer pixels than the third argument, and also when neither side is a multiple of 16.
     */
    public static boolean fitsAspectRatio(final Size size, final Rational rational, final Size equals) {
        boolean b = false;
        if (rational != null) {
            if (!rational.equals(new Rational(size.getWidth(), size.getHeight()))) {
                final Size referenceSize = SizeUtil.RESOLUTION_VGA;
                if (size.getHeight() * size.getWidth() < equals.getHeight() * equals.getWidth()) {
                    return b;
                }
                int width = size.getWidth();
                final int height = size.getHeight();
                final Rational inverse = new Rational(rational.getDenominator(), rational.getNumerator());
                final int widthRemainder = width % 16;
                if (widthRemainder != 0 || height % 16 != 0) {
                    if (widthRemainder == 0) {
                        return isNearAspectRatio(height, width, rational);
                    }
                    if (height % 16 == 0) {
                        b = isNearAspectRatio(width, height, inverse);
                    }
                    return b;
                }
                // Both sides are multiples of 16: retry with each side reduced by 16.
                if (!isNearAspectRatio(Math.max(0, height - 16), width, rational)) {
                    width -= 16;
                    if (!isNearAspectRatio(Math.max(0, width), height, inverse)) {
                        return b;
                    }
                }
            }
            b = true;
        }
        return b;
    }
}
