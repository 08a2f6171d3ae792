/*
 * Captures the arguments for showUriImage and passes them through unchanged when the instance is
 * invoked inside a composable, so the call can be stored and run later.
 */
package app.ui3

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.meme.ui.showUriImage

class UriImageContent(
    private val uri: Uri,
    private val x: Int,
    private val y: Int,
    private val isPreview: Boolean,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        showUriImage(
            uri = uri,
            x = x,
            y = y,
            isPreview = isPreview,
            modifier = modifier
        )
    }
}
