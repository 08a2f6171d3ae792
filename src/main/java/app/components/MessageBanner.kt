/*
 * Draws a tappable, centered message on a rounded inverse-surface background.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A short inline message in a rounded banner; tapping it dismisses it through [onDismiss].
 */
@Composable
fun MessageBanner(message: String, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // Modifier order matters: the outer padding comes before clip and background, so it leaves a
    // clear margin around the banner. Clickable follows clip, so taps and ripple keep to the
    // rounded shape. The inner padding comes last, so it is colored and tappable.
    Box(
        modifier
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.inverseSurface)
            .clickable { onDismiss() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // Filling the width lets TextAlign.Center center the text across the whole banner rather
        // than within the text's own width.
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            textAlign = TextAlign.Center,
        )
    }
}
