/*
 * Click callback that ignores the call and returns Unit; it is one shared instance.
 */
package app.onboarding

data object NoOpClick : Function0<Unit> {
    override fun invoke() {}
}
