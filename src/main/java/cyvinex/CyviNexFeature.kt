/*
 * Exposes one feature as a KeyedList by forwarding policy, items, title and key to a single
 * FeatureEntry built from the CyviNexFeatureEntry input type, the id meme-face-fusion and 6, and
 * builds ConfirmActions through that same entry.
 */
package cyvinex

import app.navigation2.ConfirmAction
import app.navigation2.KeyedList
import com.garviria.cyvinex.api.CyviNexFeatureEntry
import feature.FeatureEntry
import policy.Policy

/**
 * Entry point of CyviNex feature
 */
object CyviNexFeature : KeyedList {
    val entry = FeatureEntry(CyviNexFeatureEntry.Input.TYPE, "meme-face-fusion", 6)

    override fun getPolicy(): Policy = entry.policy

    override fun getItems(): List<*> = entry.getItems()

    override fun getTitle(): String = entry.getTitle()

    /** Build a [ConfirmAction] for [input] */
    fun createFeature(input: CyviNexFeatureEntry.Input): ConfirmAction =
        entry.createEntry(input)

    override fun getKey(): String = entry.key
}
