/*
 * Chooses what the search results area shows from a pair of flags and the paging state. When the
 * first flag is set it shows platform tags or a spinner, and when only the second is set it shows
 * a spinner. When pages have loaded it shows the results pager, and otherwise a fading "No GIFs
 * Found!" message. The constructor captures the lists, callbacks and paging items, and Content is
 * an extension on AnimatedContentScope, so it must be called where such a scope is the receiver.
 */
package app.telvato

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.meme.model.Velsalia
import app.meme.model.VelsaliaCategory
import gif.Gif
import app.utils.PlatformSelectorRow
import app.utils.SearchResultsPager
import app.theme.TextStyles

/**
 * Wrapper for the main content area of search results.
 */
class SearchResultsContent(
    private val gifs: List<VelsaliaCategory>,
    private val tags: List<Velsalia>,
    private val modifier: Modifier,
    private val onClick: (Velsalia) -> Unit,
    private val pagingItems: LazyPagingItems<Gif>,
    private val onRetry: (Gif) -> Unit,
) {
    @Composable
    fun AnimatedContentScope.Content(state: Pair<Boolean, Boolean>) {
        // The first element is read as showEmpty and the second as showLoading. Because of the
        // branch order, showEmpty wins when both are true, so (true, true) takes the first branch.
        val (showEmpty, showLoading) = state

        when {
            // Platform tags once results exist, otherwise a spinner
            showEmpty -> {
                // The choice depends on gifs, while the selector row itself receives tags,
                // modifier and onClick.
                if (gifs.isNotEmpty()) {
                    PlatformSelectorRow(tags, modifier, onClick)
                } else {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(52.dp)
                        )
                    }
                }
            }

            // Reached only when showEmpty is false, and it shows the same 52 dp spinner as the
            // branch above.
            showLoading -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(52.dp)
                )
            }

            // The pager appears only when at least one item is loaded and refresh is NotLoading. A
            // refresh that is Loading or Error, or an item count of zero, falls through to the
            // empty message.
            pagingItems.itemCount > 0 && pagingItems.loadState.refresh is LoadState.NotLoading -> {
                SearchResultsPager(pagingItems, modifier, onRetry)
            }

            else -> {
                // The empty state fades in after its first composition
                var delayedShow by remember { mutableStateOf(false) }
                // Keyed on Unit, the effect runs once after this branch first composes. Starting
                // delayedShow at false and flipping it here gives animateFloatAsState a change
                // from 0 to 1 to animate; starting it at true would show the message with no fade.
                LaunchedEffect(Unit) {
                    delayedShow = true
                }
                // The remembered flag is dropped when another branch takes over, so returning to
                // the empty state replays the fade from 0.
                val alpha by animateFloatAsState(if (delayedShow) 1f else 0f)
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .alpha(alpha),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 70% onSurface color combines with the column's fading alpha, so the
                    // heading never becomes more opaque than 0.7.
                    Text(
                        "No GIFs Found!",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = .7f),
                        textAlign = TextAlign.Center,
                        style = TextStyles.Subtitle14SemiBold
                    )
                    Spacer(Modifier.height(4.dp))
                    // This line takes Text's default color and style from the surrounding theme.
                    Text(
                        text = "Please try using different keywords.",
                    )
                }
            }
        }
    }
}
