/*
 * Fills the scope given to invoke with face entries, branching on kind: the UUID constructor sets
 * kind 0 and the ArrayList constructor sets kind 1. Kind 0 adds a leading item, then one interval
 * over items whose keys come from ItemFieldSelector.FACE_ID and whose values come from NO_VALUE.
 * Kind 1 adds a header, then one block for items plus up to three extra slots, then a trailing
 * item when an entry is null.
 */
package welvenex

import entries.ListEntry
import grid.GridHeaderContent
import grid.SecondaryItemKey
import lazyitems.IndexedSelector
import listcontent.ItemContent
import java.util.UUID
import ui.recomposer.f1_2

class ItemsListBuilder private constructor(
    val kind: Int,
    val items: List<*>,
    val contextData: Any?,
    val extra: Any?,
    val keyOrState: Any?,
    val textStyle: x2.a_2,
    val onItemClick: Function1<*, *>,
    val onItemLongClick: Function1<*, *>
) : (Any?) -> Unit {
    /**
     * Takes onItemClick before textStyle, unlike the other constructor; the forwarding call
     * restores the primary constructor's order.
     */
    constructor(
        items: ArrayList<*>,
        contextData: ArrayList<*>,
        extra: List<*>,
        keyOrState: f1_2,
        onItemClick: Function1<*, *>,
        textStyle: x2.a_2,
        onItemLongClick: Function1<*, *>
    ) : this(1, items, contextData, extra, keyOrState, textStyle, onItemClick, onItemLongClick)

    constructor(
        items: List<*>,
        contextData: r2.z_2,
        extra: Function0<*>,
        keyOrState: UUID,
        textStyle: x2.a_2,
        onItemClick: Function1<*, *>,
        onItemLongClick: Function1<*, *>
    ) : this(0, items, contextData, extra, keyOrState, textStyle, onItemClick, onItemLongClick)

    override fun invoke(scope: Any?) = when(kind) {
        0 -> {
            // The same scope is cast to k1.z_2 here and to k1.h_2 below, so it must be both or
            // invoke throws ClassCastException.
            val listScope = scope as k1.z_2
            // Leading item before the list entries
            val leading = f1.q1_2(6, contextData as r2.g0_2, extra as Function0<*>)
            k1.z_2.c(listScope, h2.a_2(leading, true, -684233471))
            val keySelector = ItemFieldSelector.FACE_ID
            val uuid = keyOrState as UUID
            val valueSelector = ItemFieldSelector.NO_VALUE
            val size = items.size
            val keys = IndexedSelector(1, items, keySelector)
            val values = IndexedSelector(2, items, valueSelector)
            val itemContent = ItemContent(items, uuid, textStyle, onItemClick, onItemLongClick)
            val content = h2.a_2(itemContent, true, -632812321)
            val intervalContent = listScope as k1.h_2
            val interval = k1.f_2(keys, values, content)
            intervalContent.a.a(size, interval)
        }
        else -> {
            val gridScope = scope as m1.a0_2
            m1.a0_2.b(gridScope, GridHeaderContent.INSTANCE)
            val size = items.size
            val extraSize = (contextData as List<*>).size
            // At most three of the extra entries are shown
            val count = size + (if (extraSize > 3) 3 else extraSize)
            val itemKey = SecondaryItemKey.INSTANCE
            val itemContent = ItemContent(items, keyOrState as f1_2, onItemClick, textStyle, onItemLongClick, 2)
            m1.a0_2.a(gridScope, count, itemKey, h2.a_2(itemContent, true, -577005571))
            val entries = extra as List<*>
            // Trailing item only when some entry is still missing
            if (entries.any { (it as ListEntry?) == null }) {
                val trailing = f1.q1_2(7, items, entries)
                m1.a0_2.b(gridScope, h2.a_2(trailing, true, 580155081))
            }
        }
    }
}
