/*
 * A selection callback that ignores the chosen SearchPlatform, so invoking it has no effect.
 */
package app.telvato

object NoOpSelectionHandler : (SearchPlatform) -> Unit {
    override fun invoke(selected: SearchPlatform) {}
}
