/*
 * Composable lambda that renders CameraScreens.showAnimatedContent with the enabled flag fixed at
 * construction.
 */
package app.camera2

import androidx.compose.runtime.Composable
import app.meme.ui.CameraScreens

private class ShutterFunction(private val isEnabled: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CameraScreens.showAnimatedContent(isEnabled = isEnabled)
    }
}
