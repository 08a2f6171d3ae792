/*
 * Small composables for the meme dialogs: the Save, Leave and Stay button labels with the app's
 * text styles, and a full-width box with one centered icon.
 */
package app.selnetor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import com.garviria.aimeme.R

@Composable
internal fun SaveButton() {
    // The text uses onPrimary, so it reads against a primary-colored background. Turning off
    // includeFontPadding drops the platform's extra top and bottom font padding, so the label's
    // height follows the glyphs more closely.
    Text(
        text = "Save",
        color = MaterialTheme.colorScheme.onPrimary,
        style = TextStyles.Title16SemiBold.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
    )
}

@Composable
internal fun LeaveButton() {
    Text(text = "Leave", style = TextStyles.Body14Medium)
}

@Composable
internal fun StayButton() {
    Text(text = "Stay", style = TextStyles.Body14Medium)
}

@Composable
internal fun FavoriteCard() {
    // The icon is centered across the full width, with 16dp padding on every side and an onSurface
    // tint.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Icon(
            painter = painterResource(id = R.drawable.icon_close),
            contentDescription = "Favorite icon",
            modifier = Modifier.padding(16.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
