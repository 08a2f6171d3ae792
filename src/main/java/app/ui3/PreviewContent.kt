/*
 * Three fixed composables for preview and loading slots: a centred spinner, a URI image view and a
 * LoadImage call.
 */
package app.ui3

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.app.meme.ui.LoadImage
import app.meme.ui.showUriImage

val PreviewContent: @Composable () -> Unit = {
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The 64dp spinner sits centred in a box that takes all the space it is given.
        CircularProgressIndicator(Modifier.size(64.dp))
    }
}

/**
 * Gives showUriImage fixed inputs: Uri.EMPTY, 100 for both x and y, isPreview false and a square
 * aspect ratio.
 */
val UriImagePreviewContent: @Composable () -> Unit = {
    showUriImage(
        uri = Uri.EMPTY,
        x = 100,
        y = 100,
        isPreview = false,
        modifier = Modifier.aspectRatio(1f)
    )
}

/**
 * A new Any() instance is passed as the title each time this runs.
 */
val LoadImagePreviewContent: @Composable () -> Unit = {
    LoadImage(title = Any())
}
