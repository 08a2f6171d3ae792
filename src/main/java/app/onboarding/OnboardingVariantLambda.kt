/*
 * Picks one of two composables by its variant number and passes both callbacks to either one.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import app.meme.ui.RegisterBackHandler
import app.meme.ui.StartContent

class OnboardingVariantLambda(
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val changedFlags: Int,
    private val variant: Int
) : @Composable Function0<Unit> {
    @Composable
    override fun invoke() {
        // Only 0 selects StartContent; any other value, such as 1 or -1, selects
        // RegisterBackHandler.
        if (variant == 0) {
            StartContent(onPrimary, onSecondary)
        } else {
            RegisterBackHandler(onPrimary, onSecondary)
        }
    }
}
