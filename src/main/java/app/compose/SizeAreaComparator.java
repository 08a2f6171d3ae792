/*
 * Orders Size objects by pixel area, ascending, or descending when reverseOrder is set.
 */
package app.compose;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {
    public final boolean reverseOrder;

    public SizeAreaComparator(final boolean reverseOrder) {
        this.reverseOrder = reverseOrder;
    }

    @Override
    public int compare(final Object o, final Object o2) {
        final Size size = (Size) o;
        final Size size2 = (Size) o2;
        // Areas are multiplied in long, so sizes above Integer.MAX_VALUE pixels still get the
        // right sign.
        final int signum = Long.signum(size.getWidth() * (long)size.getHeight() - size2.getWidth() * (long)size2.getHeight());
        if (this.reverseOrder) {
            return -1 * signum;
        }
        return signum;
    }
}
