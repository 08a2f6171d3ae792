/*
 * Back callback that does nothing; the data object is a single shared instance.
 */
package app.onboarding

data object NoOpBack : Function0<Unit> {
    override fun invoke() {}
}
