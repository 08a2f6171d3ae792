/*
 * Reset callback with an empty body, kept as one shared data object.
 */
package app.onboarding

data object NoOpReset : Function0<Unit> {
    override fun invoke() {}
}
