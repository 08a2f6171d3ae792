/*
 * A shared no-argument callback whose body is empty.
 */
package app.ui4

object UnitAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
