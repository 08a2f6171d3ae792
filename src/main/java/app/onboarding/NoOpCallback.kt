/*
 * No-argument callback that does nothing, exposed as one shared data object.
 */
package app.onboarding

data object NoOpCallback : Function0<Unit> {
    override fun invoke() {}
}
