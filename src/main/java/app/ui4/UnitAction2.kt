/*
 * A second shared no-argument callback that likewise does nothing.
 */
package app.ui4

object UnitAction2 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
