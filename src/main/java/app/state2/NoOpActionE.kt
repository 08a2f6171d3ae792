/*
 * Callback that does nothing when invoked, for slots needing a Function0.
 */
package app.state2

object NoOpActionE : Function0<Unit> {
    override fun invoke() {}
}
