/*
 * Appends count comma-separated question marks to the builder, so 3 gives "?,?,?"; zero or a
 * negative count appends nothing.
 */
package app.meme.ui

object SqlPlaceholders {
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: java.lang.StringBuilder) {
        for (i in 0..<count) {
            builder.append("?")
            if (i < count - 1) {
                builder.append(",")
            }
        }
    }
}
