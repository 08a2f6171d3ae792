/*
 * Draws the loading header shown while a meme is generated: a fading message, a percent figure, a
 * progress bar and, when a mini-game is showing, that game's hint. All of it is sized to match the
 * game area's width in pixels.
 */
package app.meme.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** What each mini-game asks of the player, by game index. */
private val gameHints = listOf(
    "Tap the face while you wait!",
    "Pop the bubble while you wait!",
    "Catch the star while you wait!",
)

/**
 * The generation progress header: the current loading message, the percent ticker and its bar,
 * laid out at the game area's [width] (pixels). When the game is shown below ([isGameVisible],
 * an area of [width] x [height] pixels), the hint of game [gameIndex] follows.
 */
@Composable
fun MemeGeneratorContent(
    loadingMessage: String,
    progress: Int,
    width: Float,
    height: Float,
    isGameVisible: Boolean,
    gameIndex: Int,
) {
    val density = LocalDensity.current
    // The pixel width is converted to dp with the screen density, so on a 2.625x screen 1050px
    // becomes 400dp. A width of zero or less falls back to full width.
    val modifier = if (width > 0f) Modifier.width(with(density) { width.toDp() }) else Modifier.fillMaxWidth()
    Column(
        modifier = modifier.padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The fade runs only when the message string changes; a recomposition with the same text
        // keeps the current one.
        AnimatedContent(
            targetState = loadingMessage,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "loadingMessage",
        ) { message ->
            Text(
                text = message,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        // The figure shows progress as given, while the bar clamps it: 150 prints 150% with a full
        // bar, and -5 prints -5% with an empty bar.
        Text(text = "$progress%", style = MaterialTheme.typography.displaySmall, fontWeight = FontWeight.Bold)
        LinearProgressIndicator(
            progress = { progress.coerceIn(0, 100) / 100f },
            modifier = Modifier.fillMaxWidth(0.8f).height(8.dp),
        )
        if (isGameVisible && height > 0f) {
            Text(
                text = gameHints[gameIndex.mod(gameHints.size)],
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }
    }
}
