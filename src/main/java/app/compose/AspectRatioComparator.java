/*
 * Orders Rational aspect ratios by how well a rectangle of each ratio covers the rectangle built
 * for a wanted ratio. Both rectangles are sized against the target ratio's
 * numerator-by-denominator box. Candidates that cover the wanted rectangle in both width and
 * height sort first, smallest area first. The rest follow, largest overlap first. With the default
 * 4:3 target and 16:9 wanted, the wanted rectangle is 4 by 2.25, so 16:9 (area 9) sorts before 4:3
 * (4 by 3, area 12).
 */
package app.compose;

import android.graphics.RectF;
import android.util.Rational;

import java.util.Comparator;

public final class AspectRatioComparator implements Comparator {
    public final Rational targetRatio;
    public final RectF targetRect;

    /**
     * A null second argument falls back to 4:3. The first argument only sets targetRect, which
     * every compare measures candidates against.
     */
    public AspectRatioComparator(final Rational rational, final Rational equals) {
        Rational targetRatio = equals;
        if (equals == null) {
            targetRatio = new Rational(4, 3);
        }
        this.targetRatio = targetRatio;
        this.targetRect = this.ratioToRect(rational);
    }

    /**
     * Both rectangles start at the origin, so the smaller width times the smaller height is their
     * intersection area.
     */
    public static float overlapArea(final RectF rectF, final RectF rectF2) {
        float n;
        if (rectF.width() < rectF2.width()) {
            n = rectF.width();
        }
        else {
            n = rectF2.width();
        }
        float n2;
        if (rectF.height() < rectF2.height()) {
            n2 = rectF.height();
        }
        else {
            n2 = rectF2.height();
        }
        return n * n2;
    }

    /**
     * A ratio wider than the target keeps the target numerator as width and shrinks the height. A
     * narrower one keeps the target denominator as height. With target 4:3, 16:9 gives 4 by 2.25
     * and 1:1 gives 3 by 3.
     */
    public final RectF ratioToRect(final Rational rational) {
        if (rational.floatValue() == this.targetRatio.floatValue()) {
            return new RectF(0.0f, 0.0f, (float)this.targetRatio.getNumerator(), (float)this.targetRatio.getDenominator());
        }
        if (rational.floatValue() > this.targetRatio.floatValue()) {
            return new RectF(0.0f, 0.0f, (float)this.targetRatio.getNumerator(), this.targetRatio.getNumerator() * (float)rational.getDenominator() / rational.getNumerator());
        }
        return new RectF(0.0f, 0.0f, rational.getNumerator() * (float)this.targetRatio.getDenominator() / rational.getDenominator(), (float)this.targetRatio.getDenominator());
    }

    @Override
    public int compare(final Object o, final Object o2) {
        final Rational rational = (Rational) o;
        final Rational rational2 = (Rational) o2;
        final boolean equals = rational.equals(rational2);
        if (equals) {
            return 0;
        }
        final RectF ratioToRect = this.ratioToRect(rational);
        final RectF ratioToRect2 = this.ratioToRect(rational2);
        final boolean satisfied = ratioToRect.width() >= this.targetRect.width() && ratioToRect.height() >= this.targetRect.height();
        final boolean satisfied2 = ratioToRect2.width() >= this.targetRect.width() && ratioToRect2.height() >= this.targetRect.height();
        if (satisfied && satisfied2) {
            return (int)Math.signum(ratioToRect.width() * ratioToRect.height() - ratioToRect2.width() * ratioToRect2.height());
        }
        if (satisfied) {
            return -1;
        }
        if (satisfied2) {
            return 1;
        }
        // Neither candidate covers the wanted rectangle, so the sign is negated to put the larger
        // overlap first. 16:9 and 1:1 against a 4 by 3 box both overlap 9 and compare as 0.
        return -(int)Math.signum(overlapArea(ratioToRect, this.targetRect) - overlapArea(ratioToRect2, this.targetRect));
    }
}
