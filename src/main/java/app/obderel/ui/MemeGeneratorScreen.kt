package app.obderel.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.gamestate.GameState
import app.meme.ui.MemeGeneratorContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Colour of each mini-game's target, by game index. */
private val targetColors = listOf(Color(0xFFFFC107), Color(0xFF29B6F6), Color(0xFFFFEB3B))

/**
 * Full-screen generation progress: the shuffled loading messages, one after another, the percent
 * ticker, and the mini-game that fills the rest of the screen while the memes are generated.
 * Generation itself starts with the view model and ends by opening Home.
 */
@Composable
fun MemeGeneratorScreen(viewModel: MemeGeneratorViewModel) {
    val loadingMessages by viewModel.loadingMessages.collectAsState()
    val progress by viewModel.progressState.collectAsState()
    val gameState by viewModel.gameStateData.collectAsState()
    var messageIndex by remember { mutableIntStateOf(0) }
    var gameArea by remember { mutableStateOf(IntSize.Zero) }

    // The next message every few seconds, in the view model's shuffled order.
    LaunchedEffect(loadingMessages) {
        while (true) {
            delay(MESSAGE_DURATION_MS)
            messageIndex = (messageIndex + 1) % loadingMessages.size
        }
    }
    // A new game for each measured game area.
    if (gameArea != IntSize.Zero) {
        val width = gameArea.width.toFloat()
        val height = gameArea.height.toFloat()
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(width, height, block = LaunchTextCoroutine(viewModel, width, height, null) as suspend CoroutineScope.() -> Unit)
    }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            MemeGeneratorContent(
                loadingMessages[messageIndex % loadingMessages.size],
                progress,
                gameArea.width.toFloat(),
                gameArea.height.toFloat(),
                gameState != null,
                gameState?.gameIndex ?: 0,
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(16.dp)
                    .onSizeChanged { gameArea = it },
            ) {
                gameState?.let { state -> MiniGame(state) { x, y -> viewModel.game?.tap(x, y) } }
            }
        }
    }
}

/** Draws the target of [state] and passes each tap, in the game area's pixels, to [onTap]. */
@Composable
private fun MiniGame(state: GameState, onTap: (Float, Float) -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) { detectTapGestures { onTap(it.x, it.y) } },
        ) {
            val color = targetColors[state.gameIndex.mod(targetColors.size)]
            val center = Offset(state.targetX, state.targetY)
            drawCircle(color, state.targetRadius, center)
            drawCircle(Color.Black, state.targetRadius, center, style = Stroke(width = 4f))
        }
        Text(
            text = "Score: ${state.score}",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.align(Alignment.TopEnd),
        )
    }
}

private const val MESSAGE_DURATION_MS = 3_000L
