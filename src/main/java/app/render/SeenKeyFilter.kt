/*
 * Deduplicates a keyed item list in place. Keys come from the extractor, per-key counts live in a
 * map that is reset at the start of each pass, and surplus items are dropped through the list's
 * iterator.
 */
package app.render

import ui.layout.ItemDeduplicator
import ui.layout.KeyedItemList

// Keeps at most seven items per key; further items with the same key are removed.
class SeenKeyFilter(val keySelector: KeyExtractor) : ItemDeduplicator {
    val seenCounts: LinkedHashMap<Any?, Int>

    init {
        this.seenCounts = LinkedHashMap()
    }

    override fun hasSameKey(first: Any?, second: Any?): Boolean {
        return keySelector.keyOf(first) == keySelector.keyOf(second)
    }

    override fun removeDuplicates(itemList: KeyedItemList) {
        seenCounts.clear()
        val iterator = itemList.items.iterator()

        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = keySelector.keyOf(item)
            var count = seenCounts[key]
            if (count == null) {
                count = 0
            }

            // For key k, items one to seven raise the count to 7; the eighth and every later one
            // see 7 and are removed.
            if (count == 7) {
                iterator.remove()
            } else {
                count = count + 1
                seenCounts[key] = count
            }
        }
    }
}
