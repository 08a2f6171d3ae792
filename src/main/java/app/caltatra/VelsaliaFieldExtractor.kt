/*
 * Reusable selector that returns one string field of a Velsalia, chosen by fieldIndex. The three
 * shared instances serve as joinToString transforms for analytics.
 */
package app.caltatra

import app.meme.model.Velsalia

public class VelsaliaFieldExtractor(
    private val fieldIndex: Int) : (Velsalia) -> String {
    /**
     * Any index other than 0 or 1 yields type.
     */
    public override operator fun invoke(velsalia: Velsalia): String = when (fieldIndex) {
        0 -> velsalia.id
        // The text after the first '_', e.g. "abc_def_x" gives "def_x". It is "null" when the id
        // has no '_'.
        1 -> velsalia.id.substringAfter('_', "null")
        else -> velsalia.type
    }

    public companion object {
        @JvmField
        public val idSelector: VelsaliaFieldExtractor = VelsaliaFieldExtractor(0)

        @JvmField
        public val sourceSelector: VelsaliaFieldExtractor = VelsaliaFieldExtractor(1)

        @JvmField
        public val mimeTypeSelector: VelsaliaFieldExtractor = VelsaliaFieldExtractor(2)
    }
}
