/*
 * Draws the memeplate picker as a stateless composable: the caller owns the list, the selection,
 * the column count and the scroll state, and hears of taps only through onClick. A memeplate is
 * selected when its fullSizeUrl, not its id, is in selectedIds; grid keys and test tags use the
 * id.
 */
package memeselection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTextStyles
import app.meme.model.Velsalia
import com.skydoves.landscapist.glide.GlideImage

/**
 * The "Choose 1 to 3 Memes" grid: an optional explanation header over the memeplates in
 * [columns] staggered columns; a selected memeplate (its full-size URL in [selectedIds]) is
 * outlined. Taps are ignored while not [enabled].
 */
@Composable
fun MemeSelectionScreen(
    memeplates: List<Velsalia>,
    selectedIds: List<String>,
    showHeader: Boolean,
    enabled: Boolean,
    columns: Int,
    onClick: (Velsalia) -> Unit,
    gridState: LazyStaggeredGridState,
    modifier: Modifier = Modifier,
) {
    // Because the grid uses the caller's gridState, the scroll position is kept by the caller
    // rather than by this composable.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(columns),
        modifier = modifier.fillMaxSize(),
        state = gridState,
    ) {
        // The header is one full-width item placed before the memeplates, so while it is shown the
        // first memeplate is at grid index 1, not 0.
        if (showHeader) {
            // The header of app.caltatra.MemePickerContent.ITEM_HEADER.
            item(span = StaggeredGridItemSpan.FullLine) {
                Column {
                    Text(
                        text = "Select your fave memes, then watch the magic happen as we transform them with your face!",
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.body,
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
        // Items are keyed by memeplate id, so the list must not hold two memeplates with the same
        // id, because a lazy grid throws on duplicate keys.
        itemsIndexed(memeplates, key = { _, velsalia -> velsalia.id }) { _, velsalia ->
            val selected = velsalia.fullSizeUrl in selectedIds
            val shape = RoundedCornerShape(8.dp)
            // A zero or negative aspectRatio falls back to a square cell, because aspectRatio
            // rejects non-positive values: 0f becomes 1f, while 1.5f stays 1.5f. The border comes
            // after the clip and uses the same 8 dp shape, and clickable comes last, so the tap
            // area lies inside the padding.
            GlideImage(
                imageModel = { velsalia.smallUrl },
                modifier = Modifier
                    .padding(2.dp)
                    .aspectRatio(velsalia.aspectRatio.takeIf { it > 0f } ?: 1f)
                    .clip(shape)
                    .then(
                        if (selected) Modifier.border(BorderStroke(3.dp, MaterialTheme.colorScheme.primary), shape)
                        else Modifier
                    )
                    // Once a selection exists, the unselected memeplates are dimmed.
                    .alpha(if (selectedIds.isNotEmpty() && !selected) 0.6f else 1f)
                    .testTag("memeplate-${velsalia.id}")
                    .clickable(enabled = enabled) { onClick(velsalia) },
            )
        }
    }
}
