/*
 * A shared do-nothing () -> Unit, usable as a default callback.
 */
package app.selnetor

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
