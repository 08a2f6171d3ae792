/*
 * Four lambdas from one class, chosen by index: 0 checks for a String and returns Unit, 1 returns
 * null, 2 returns a Gif's id, and any other index checks for a Pair and returns 500L.
 */
package app.telvato

import gif.Gif

class ExtractValue(private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                // Each cast throws when the argument has the wrong type or is null.
                value as String
                Unit
            }
            1 -> null
            2 -> {
                value as Gif
                value.id
            }
            else -> {
                value as Pair<*, *>
                500L
            }
        }
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        val ignoreText: (String) -> Unit = ExtractValue(0) as (String) -> Unit
        val returnNull: (Any?) -> Any? = ExtractValue(1)
        val gifAimeme: (Any?) -> Any? = ExtractValue(2)
        val fixedDelay: (Any?) -> Any? = ExtractValue(3)
    }
}
