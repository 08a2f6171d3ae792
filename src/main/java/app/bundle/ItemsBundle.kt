package app.bundle

import android.os.Bundle
import app.bundle.b_2
import java.util.Arrays
import kotlin.jvm.internal.l_2
import mn.n2_2
import mn.v_2
import mn.w0_2
import app.media3.j_2
import app.media3.k0_2

/** An immutable list of items with a duration; only items whose X is null are written to the bundle. */
class ItemsBundle(
    @JvmField
    val durationUs: Long,
    list: List<*>
) : j_2 {

    /** The items in the bundle.  */
    @JvmField
    val items: w0_2 = w0_2.H(list)

    override fun b(): Bundle {
        val bundle = Bundle()
        v_2.u(4, "initialCapacity")
        // Collect the items without X into an array that grows as needed.
        var filtered = arrayOfNulls<Any>(4)
        var count = 0
        // Items whose X is not null are left out, so the bundle can hold fewer entries than items.
        for (i in items) if ((i as b_2).X == null) {
            // The array grows only when the next item would not fit. For example, the fifth kept
            // item overflows the starting capacity of 4.
            if (filtered.size < count + 1) {
                filtered = Arrays.copyOf(filtered, cm.v_2.b(filtered.size, count + 1))
            }
            filtered[count++] = i
        }
        // Only the first count slots are used, in their original order.
        bundle.putParcelableArrayList(FIELD_ITEMS, l_2.A(w0_2.F(count, filtered)))
        bundle.putLong(FIELD_DURATION_US, durationUs)
        return bundle
    }
    companion object {
        /** An empty bundle with a duration of 0.  */
        @JvmField
        val EMPTY = ItemsBundle(0L, n2_2.Y)

        /**
         * Base-36 keys: 0 gives "0" and 1 gives "1".
         */
        @JvmField
        val FIELD_ITEMS: String = Integer.toString(0, 36)

        @JvmField
        val FIELD_DURATION_US: String = Integer.toString(1, 36)

        @JvmField
        val CREATOR = k0_2(24)
    }
}
