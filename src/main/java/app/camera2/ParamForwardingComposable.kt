/*
 * Passes its seven parameters to GradientHeader unchanged and in the same order, adding no state
 * or logic.
 */
package app.camera2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.meme.ui.GradientHeader

@Composable
private fun ParamForwardingComposable(
    enabled: Boolean,
    checked: Boolean,
    modifier: Modifier,
    elevation: Float,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onDismiss: () -> Unit
) {
    GradientHeader(enabled, checked, modifier, elevation, onClick, onLongClick, onDismiss)
}
