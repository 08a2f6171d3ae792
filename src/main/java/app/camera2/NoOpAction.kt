/*
 * A singleton zero-argument function that does nothing and returns Unit.
 */
package app.camera2

private object NoOpAction : () -> Unit {
    override operator fun invoke() = Unit
}
