/*
 * Function that does nothing when invoked; the data object is a single shared instance.
 */
package app.onboarding

data object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
