/*
 * Retry callback that does nothing when invoked; it is a single data-object instance.
 */
package app.onboarding

data object NoOpRetry : Function0<Unit> {
    override fun invoke() {}
}
