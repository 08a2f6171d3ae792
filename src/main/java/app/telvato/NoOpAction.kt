/*
 * No-argument callback that does nothing, for any place that requires a () -> Unit handler.
 */
package app.telvato

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
