/*
 * Paint that draws with a PorterDuff transfer mode and clamps any alpha to 0 through 255. On
 * releases below API 30 it writes the alpha into the color's top byte instead of calling
 * Paint.setAlpha. setTextLocales is overridden to do nothing.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import drawing.PaintDefaults;

public final class XfermodePaint extends Paint {
    public XfermodePaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so this constructor always produces anti-aliased paint.
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override public final void setAlpha(int i) {
        // 0x1E is API 30. Below it, alpha is merged into the color and the RGB bits are kept.
        if (Build.VERSION.SDK_INT < 0x1E) {
            int color = ((Paint)this).getColor();
            PointF pointF = PaintDefaults.defaultPoint;
            // For example, i = 300 clamps to 255, turning color 0x12345678 into 0xFF345678. An i
            // of -5 gives alpha 0.
            setColor(Math.max(0, Math.min(0xFF, i)) << 24 | color & 0xFFFFFF);
            return;
        }
        PointF pointF = PaintDefaults.defaultPoint;
        super.setAlpha(Math.max(0, Math.min(0xFF, i)));
    }

    @Override public final void setTextLocales(LocaleList localeList) {

    }

    public XfermodePaint() {
    }

    public XfermodePaint(int i) {
        super(i);
    }
}
