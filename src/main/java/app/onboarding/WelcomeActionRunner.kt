/*
 * Turns a numeric action id into a welcome-screen effect on the given WelcomeViewModel, either
 * analytics, navigation or a coroutine in viewModelScope.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import app.welcome.LandingExperimentRouter
import app.welcome.WelcomeViewModel
import kotlinx.coroutines.launch

class WelcomeActionRunner(
    private val viewModel: WelcomeViewModel,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // The event is tracked before navigation, so it is still recorded if navigation
                // leaves the screen.
                viewModel.eventTracker.trackEvent("Welcome - Tap Browse Memes")
                viewModel.navigateToHome()
            }
            1 -> {
                // Ids 1 and 2 both launch LandingExperimentRouter, which outlives the caller as
                // long as the view model's scope is active.
                viewModel.viewModelScope.launch { LandingExperimentRouter(viewModel) }
            }
            2 -> {
                viewModel.viewModelScope.launch { LandingExperimentRouter(viewModel) }
            }
            // Id 3 records that the camera permission was denied.
            3 -> {
                viewModel.eventTracker.trackEventWithParams(
                    "Welcome - camera permission",
                    mapOf("permission_granted" to false)
                )
            }
            else -> {
                viewModel.eventTracker.trackEventWithParams(
                    "Welcome - camera permission",
                    mapOf("permission_granted" to true)
                )
            }
        }
    }
}
