/*
 * Forwards a modifier, a type value and four callbacks unchanged to ThumbnailContent, adding no
 * behavior of its own.
 */
package renroto.fusion

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import thumbnail.ThumbnailContent

@Composable
fun ThumbnailContentWrapper(
    modifier: Modifier,
    discoverVelsaliaType: Int,
    onBackClick: () -> Unit,
    onDoubleTap: (Int) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit,
    onFocusItemClick: (Int) -> Unit,
) {
    ThumbnailContent(
        modifier = modifier,
        discoverVelsaliaType = discoverVelsaliaType,
        onBackClick = onBackClick,
        onDoubleTap = onDoubleTap,
        onFavoriteClick = onFavoriteClick,
        onFocusItemClick = onFocusItemClick,
    )
}
