/*
 * Draws the close drawable as a decorative icon with no content description, tinted with the
 * theme's onSurface color.
 */
package renroto.fusion

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garviria.aimeme.R
import androidx.compose.material3.MaterialTheme

@Composable
private fun CloseIconComposable() {
    Icon(
        painter = painterResource(id = R.drawable.icon_close),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface,
    )
}
