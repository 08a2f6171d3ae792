/*
 * Passes the text, size, modifier and layout callback unchanged to ComposeUtils.AutoSizeText, so
 * callers receive its TextLayoutResult for each layout.
 */
package app.selnetor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import app.meme.ui.ComposeUtils

@Composable
fun MemeTextComposable(
    text: String,
    textSize: Float,
    modifier: Modifier = Modifier,
    onTextLayout: (TextLayoutResult) -> Unit
) {
    ComposeUtils.AutoSizeText(
        text = text,
        fontSize = textSize,
        modifier = modifier,
        onTextLayout = onTextLayout
    )
}
