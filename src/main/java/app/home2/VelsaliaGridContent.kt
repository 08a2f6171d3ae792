/*
 * Fills a lazy staggered grid with velsalia content: bare tiles for kind 0, or a header plus one
 * card per velsalia otherwise. Invoking the object with a scope forwards to buildGrid. Tiles and
 * cards share one playingVelsaliaId state, so starting one video remutes whichever was playing
 * before.
 */
package app.home2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.meme.compose.ImageContent
import app.meme.model.Velsalia
import cards.MemeplateCard
import common.MemeplateVideoPlayer
import feedui.FeedComposables
import feedui.MemeplateCardBody
import player.VideoPlayerMode

/**
 * Kind 0 emits bare grid tiles; any other kind emits one header followed by a card per velsalia.
 */
internal class VelsaliaGridContent(
    private val kind: Int,
    private val memeplates: List<Velsalia>,
    private val playingVelsaliaId: MutableState<String?>,
    private val onClick: (Velsalia) -> Unit
) : (LazyStaggeredGridScope) -> Unit {

    override fun invoke(scope: LazyStaggeredGridScope) = buildGrid(scope)

    fun buildGrid(lazyListScope: LazyStaggeredGridScope) {
        when (kind) {
            0 -> { // Grid items
                lazyListScope.items(memeplates) { velsalia ->
                    if (velsalia.mimeType == "video/mp4") {
                        // Only the velsalia that is currently playing is shown unmuted
                        val mode = if (velsalia.mimeType == "video/mp4" && velsalia.id == playingVelsaliaId.value) {
                            VideoPlayerMode.UnMuted
                        } else {
                            // With playingVelsaliaId null, or holding another velsalia's id, an
                            // mp4 tile shows only its thumbnail.
                            VideoPlayerMode.Thumbnail
                        }
                        // The last callback stores this tile's id as the playing one, which
                        // recomposes the grid and turns the previously playing tile back into a
                        // thumbnail.
                        MemeplateVideoPlayer(
                            mode,
                            velsalia.aspectRatio,
                            VelsaliaClickThunk(onClick, velsalia, 0),
                            velsalia.thumbnailUrl,
                            velsalia.videoUrl,
                            { playingVelsaliaId.value = velsalia.id }
                        )
                    } else {
                        // Non-mp4 velsalias render as still images sized by their aspect ratio.
                        // The thunk's kind differs from the video path, but both kinds call
                        // onClick with the same bound velsalia.
                        ImageContent(
                            velsalia.thumbnailUrl,
                            Modifier
                                .aspectRatio(velsalia.aspectRatio)
                                .clickable(onClick = VelsaliaClickThunk(onClick, velsalia, 1))
                        )
                    }
                }
            }
            else -> { // List items
                // The header takes one slot ahead of the cards, so the card at index i sits at
                // grid position i + 1. The index below still counts within memeplates.
                lazyListScope.item(content = FeedComposables.header)
                lazyListScope.itemsIndexed(memeplates) { index, _ ->
                    MemeplateCard(
                        modifier = Modifier
                            .padding(8.dp)
                            .fillMaxWidth()
                            .aspectRatio(memeplates[index].aspectRatio)
                            .clickable { onClick(memeplates[index]) }
                    ) {
                        // The card body shares playingVelsaliaId, so list mode follows the same
                        // single-unmuted-video rule.
                        MemeplateCardBody(memeplates, index, playingVelsaliaId, onClick)
                    }
                }
            }
        }
    }
}
