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
    /**
     * Every override below delegates to this one entry, so the key "meme-face-fusion" and its
     * policy, items and name always stay consistent.
     */
    val entry = FeatureEntry(CyviNexFeatureEntry.Input.TYPE, "meme-face-fusion", 6)

    override fun policy(): Policy = entry.policy()

    override fun items(): List<*> = entry.items

    override fun name(): String = entry.name

    /** Build a [ConfirmAction] for [input] */
    fun createFeature(input: CyviNexFeatureEntry.Input): ConfirmAction =
        entry.createFeature(input)

    override val key: String
        get() = entry.key
}
