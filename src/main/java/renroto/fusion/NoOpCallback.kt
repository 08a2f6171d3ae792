/*
 * A callback with no arguments whose body is empty, so invoking it does nothing.
 */
package renroto.fusion

object NoOpCallback : Function0<Unit> {
    override fun invoke() {
    }
}
