/*
 * Dismiss callback that does nothing; being a data object, it is a single instance.
 */
package app.onboarding

data object NoOpDismiss : Function0<Unit> {
    override fun invoke() {}
}
