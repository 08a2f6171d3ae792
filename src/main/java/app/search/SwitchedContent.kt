/*
 * Renders one of three pieces of UI chosen by an integer, with 2 or any other unmatched value
 * falling back to the full meme home route.
 */
package app.search

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import meme.Meme
import app.meme.compose.ImageContent
import app.meme.createSampleMemes
import app.meme.home.MemeHomeRoute
import com.garviria.aimeme.R

/** Shows the first sample meme, the menu icon or the meme home route, picked by [kind]. */
@Composable
fun SwitchedContent(kind: Int) {
    when (kind) {
        0 -> {
            // first() throws when the sample list is empty, and the cast fails if that element is
            // not a Meme.
            var uri = (createSampleMemes().first() as Meme).uri

            ImageContent(
                imageUrl = uri,
            )
        }

        1 -> {
            // No content description is set, so screen readers get no label for this 24 dp icon.
            Icon(
                painter = painterResource(R.drawable.icon_menu),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }

        else -> {
            MemeHomeRoute()
        }
    }
}
