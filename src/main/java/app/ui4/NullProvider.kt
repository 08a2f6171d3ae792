/*
 * A shared function that returns null for any argument, including null.
 */
package app.ui4

object NullProvider : (Any?) -> Any? {
    override fun invoke(them: Any?): Any? = null
}
