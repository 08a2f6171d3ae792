/*
 * Returns a composable that shows text in the 12sp semibold caption style and calls onClickHandler
 * when the text is tapped.
 */
package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.TextStyles

fun ClickableTextButton(
    text: String,
    isOverlay: Boolean,
    onClickHandler: () -> Unit
): @Composable () -> Unit = {
    Text(
        text,
        modifier = Modifier
            .clickable { onClickHandler() },
        style = TextStyles.Caption12SemiBold
    )
    if (isOverlay) {
        // Only overlay callers get a 16dp gap after the text.
        Spacer(
            Modifier
                .width(16.dp)
        )
    }
}
