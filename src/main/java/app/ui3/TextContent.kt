/*
 * Returns a composable text whose look depends on isOverlay: regular callers get 16sp medium text,
 * overlay callers smaller 14sp regular text.
 */
package app.ui3

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.TextStyles

fun TextContent(text: String, isOverlay: Boolean): @Composable () -> Unit = {
    if (!isOverlay) {
        Text(
            text = text,
            style = TextStyles.Body16Medium,
        )
    } else {
        // Overlay text uses the theme's onSurface colour at 70% opacity, read during composition
        // so it follows the current theme.
        val color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
        Text(
            text = text,
            color = color,
            style = TextStyles.Body14Regular,
        )
    }
}
