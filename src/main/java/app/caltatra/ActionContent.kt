/*
 * Wraps the meme-generation and link-sharing buttons as composable lambdas with receiver scopes,
 * so callers can hand them straight to an animated-visibility block, a top bar's action row or a
 * lazy list item. The private composables draw the UI. The public factories only capture the click
 * callback and return a lambda that calls them. The skip action reuses
 * MemePickerContent.SKIP_BUTTON as its TextButton content.
 */
package app.caltatra

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.components.PrimaryButton
import app.components.animatedGradientBrush
import app.graphics.ImageScale
import app.theme.AppTextStyles
import com.garviria.aimeme.R

object ActionContent {
    @Composable
    private fun GenerateButton(onClick: () -> Unit) {
        PrimaryButton(
            title = "Generate Memes",
            onClick = onClick,
        )
    }

    @Composable
    private fun ShareLinkButton(onClick: () -> Unit) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // One value sets both the circle's size and the size passed to the gradient brush, so
            // changing it keeps the two in step.
            val buttonSize = 45.dp
            // Clip comes before background, so the animated gradient is painted only inside the
            // circle.
            Box(
                Modifier
                    .size(buttonSize)
                    .clip(CircleShape)
                    .background(animatedGradientBrush(80.dp, buttonSize, "Share Link"))
                    .clickable { onClick() }
            ) {
                Image(
                    painter = painterResource(R.drawable.link),
                    contentDescription = null,
                    modifier = Modifier
                        .size(22.dp)
                        .align(Alignment.Center),
                    contentScale = ImageScale(6),
                )
            }
            Spacer(Modifier.height(4.dp))
            Text(
                text = "Share link",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = AppTextStyles.label
            )
        }
    }

    /**
     * Each call builds a new lambda that captures onClick; nothing runs until the lambda is
     * invoked inside an AnimatedVisibilityScope.
     */
    fun generateButton(onClick: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
        GenerateButton(onClick)
    }

    // Top bar action that skips the picker
    fun skipAction(onClick: () -> Unit): @Composable RowScope.() -> Unit = {
        TextButton(onClick = onClick, content = MemePickerContent.SKIP_BUTTON)
    }

    /**
     * The returned lambda ignores its LazyItemScope receiver and just places the share button with
     * the captured callback.
     */
    fun shareLinkItem(onClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
        ShareLinkButton(onClick)
    }
}
