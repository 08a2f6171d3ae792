/*
 * Picks one composable by integer variant and passes content to it after casting it to the type
 * that composable needs; number reaches only the fallback text label.
 */
package app.camera2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.header.MemeHeader
import app.meme.ui.CameraFaceGuide
import app.meme.ui.CameraFrame
import app.meme.ui.MemeTitleHeader
import app.meme.ui.TextLabel
import app.meme.ui.showDarkModePromo
import app.overlay.showFaceOval

@Composable
private fun ComposableDelegate(variant: Int, content: Any, number: Int) {
    // Variants 0 to 5 need a Modifier as content and any other variant needs a String, or the
    // unchecked cast throws ClassCastException.
    when (variant) {
        0 -> CameraFaceGuide(content as Modifier)
        1 -> CameraFrame(content as Modifier)
        2 -> MemeHeader(content as Modifier)
        3 -> MemeTitleHeader(content as Modifier)
        4 -> showDarkModePromo(content as Modifier)
        5 -> showFaceOval(content as Modifier)
        else -> TextLabel(content as String, number)
    }
}
