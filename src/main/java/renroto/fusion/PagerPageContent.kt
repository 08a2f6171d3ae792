/*
 * Renders one page of a media pager: unselected pages show a rounded static image, selected pages
 * a video player whose sound depends on being current and on a mute state shared by all pages. The
 * current page draws above its neighbours, each page fades with its distance from it, and nothing
 * renders when the provider returns null.
 */
package renroto.fusion

import android.net.Uri
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import app.meme.ui.VideoPlayer
import app.ui3.PlayerMode
import media.UriImage
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import kotlin.math.absoluteValue

@Composable
private fun PagerScope.PagerPageContent(
    pageItemProvider: (Int) -> Triple<String, Pair<Uri, Uri>, Number>?,
    pagerState: PagerState,
    isPageSelected: (Int) -> Boolean,
    isMutedState: MutableState<Boolean>,
    page: Int
) {
    // use page to retrieve the data from provider
    val data = pageItemProvider(page) ?: return

    val (
        _,
        mediaPair: Pair<Uri, Uri>,
        aspectRatio: Number
    ) = data

    val zIndex = if (page == pagerState.currentPage) 1f else 0f

    Box(
        modifier = Modifier
            .zIndex(zIndex)
            .aspectRatio(1f)
            .graphicsLayer {
                // fade the page out as it moves away from the current one
                val pageOffset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                // Example: with currentPage 3 and offset fraction 0.25, page 3 gets alpha 0.75,
                // while page 2 is 1.25 away, clamped to 1, so alpha 0.
                alpha = 1f - pageOffset.absoluteValue.coerceIn(0f, 1f)
            }
    ) {
        if (!isPageSelected(page)) {
            UriImage(
                mediaUri = mediaPair.first,
                modifier = Modifier
                    .clip(RoundedCornerShape(8))
                    .aspectRatio(aspectRatio.toFloat())
                    .fillMaxSize(),
                thumbnail = mediaPair.second,
            )
        } else {
            // Only the current page plays sound, and only while unmuted; a selected page that
            // isn't current shows just its thumbnail.
            val playerMode = when {
                page == pagerState.currentPage
                        && !isMutedState.value -> PlayerMode.UnMuted

                page == pagerState.currentPage
                        && isMutedState.value -> PlayerMode.Muted

                else -> PlayerMode.Thumbnail
            }
            // Toggling volume flips the shared mute state and stopping forces it back to muted, so
            // the next current page starts silent.
            VideoPlayer(
                playerMode = playerMode,
                aspectRatio = aspectRatio.toFloat(),
                onVolumeMuteStatusChanged = {
                    isMutedState.value = !isMutedState.value
                },
                thumbnailUrl = mediaPair.second.toString(),
                videoUrl = mediaPair.first.toString(),
                onStop = {
                    isMutedState.value = true
                },
                iconSize = 32,
                iconPadding = 12
            )
        }
    }
}
