/*
 * Text motion with two named presets; equality, hashing and naming all go by field values.
 */
package ui.text

class TextMotion(
    val animated: Boolean,
    val strategy: Int
) {

    companion object {
        val STATIC = TextMotion(false, 2)
        val ANIMATED = TextMotion(true, 1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false
        return strategy == other.strategy && animated == other.animated
    }

    /**
     * STATIC hashes to 2*31+1237 = 1299 and ANIMATED to 1*31+1231 = 1262, using the JVM Boolean
     * hash codes.
     */
    override fun hashCode(): Int = strategy.hashCode() * 31 + animated.hashCode()

    override fun toString(): String {
        // This goes through equals, so TextMotion(false, 1) prints Invalid.
        return if (this == STATIC) {
            "TextMotion.Static"
        } else if (this == ANIMATED) {
            "TextMotion.Animated"
        } else {
            "Invalid"
        }
    }
}
