/*
 * Stores the enabled and visible state and six callbacks, then renders them through OptionsPanel
 * when this composable function is invoked. The callbacks go to OptionsPanel in their constructor
 * order, skip, next, back, done, grant and deny, so reordering the constructor parameters changes
 * which panel action fires which callback.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import app.meme.ui.OptionsPanel

class OnboardingScreenLambda(
    private val enabled: Boolean,
    private val visible: Boolean,
    private val onSkip: () -> Unit,
    private val onNext: () -> Unit,
    private val onBack: () -> Unit,
    private val onDone: () -> Unit,
    private val onPermissionGrant: () -> Unit,
    private val onPermissionDeny: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : @Composable Function0<Unit> {
    @Composable
    override fun invoke() {
        OptionsPanel(
            enabled,
            visible,
            onSkip,
            onNext,
            onBack,
            onDone,
            onPermissionGrant,
            onPermissionDeny
        )
    }
}
