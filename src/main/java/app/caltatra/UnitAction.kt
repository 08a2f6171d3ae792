/*
 * A single shared no-op callback, usable wherever a () -> Unit is required.
 */
package app.caltatra

internal object UnitAction : () -> Unit {
    override fun invoke() = Unit
}
