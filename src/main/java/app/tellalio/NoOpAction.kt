/*
 * A shared action that does nothing when invoked.
 */
package app.tellalio

internal object NoOpAction : () -> Unit {
	override fun invoke() {}
}
