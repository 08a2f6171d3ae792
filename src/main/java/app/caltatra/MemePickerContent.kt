/*
 * Holds fixed pieces of the meme picker UI as parameterless composable lambda constants, each
 * typed to the scope it is used in. They cover a selection hint banner, the grid header text, a
 * shimmer plugin for image loading, a dimming overlay and the Skip label. The lambdas are created
 * once with the object, so all callers share the same instances.
 */
package app.caltatra

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.MessageBanner
import app.theme.AppTextStyles
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.placeholder.shimmer.ShimmerPlugin

object MemePickerContent {
    @Composable
    private fun showHint() {
        // Dismissing the banner runs UnitAction, which does nothing, so the banner's visibility
        // has to be controlled by whoever shows it.
        MessageBanner(message = "Select at Least 1 Meme", onDismiss = UnitAction)
    }

    val SELECT_PROMPT: @Composable AnimatedVisibilityScope.() -> Unit = {
        showHint()
    }

    val ITEM_HEADER: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        Column {
            Text(
                text = "Select your fave memes, then watch the magic happen as we transform them with your face!",
                modifier = Modifier.padding(horizontal = 24.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                style = AppTextStyles.body,
            )
            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * Unary plus adds the shimmer plugin to the image component, so images show a dark shimmer
     * while they load.
     */
    val IMAGE_COMPONENT: @Composable ImagePluginComponent.() -> Unit = {
        +ShimmerPlugin(
            baseColor = Color(0xFF222222),
            highlightColor = Color(0xFF333333),
            durationMillis = 1300,
        )
    }

    /**
     * A black box at 30% alpha fills its parent and dims whatever lies beneath it.
     */
    val HINT_VISIBILITY: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.3f))
        )
    }

    /**
     * ActionContent.skipAction uses this label as the content of its TextButton.
     */
    val SKIP_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Skip",
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTextStyles.button
        )
    }
}
