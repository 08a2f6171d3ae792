/*
 * Builds per-index content lambdas for lazy grids and lists of meme cards, face thumbnails and
 * media tiles. Each factory captures its data list, selection state and callbacks. It returns a
 * lambda that the lazy layout calls with an item index, and that lambda looks the item up by
 * index. Selection is worked out at render time by comparing item ids with the passed selection.
 * In mediaItems, all tiles share one MutableState holding the id of the playing video, so starting
 * one video sends every other tile back to its thumbnail.
 */
package app.caltatra

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import app.components.VideoPlayer
import app.face.Face
import app.image.NetworkImage
import app.media.MediaItem
import meme.Meme
import app.picker.FaceItem
import app.picker.MemeCard
import app.player.PlaybackMode
import app.shimmer.ShimmerBox
import java.util.UUID

object MemeItemList {
    /**
     * The index must lie within memes or memes[index] throws. isSelectionActive is true for every
     * card once any id is selected: with selectedIds = ["a"], all cards get true, but only the
     * card with id "a" gets isSelected.
     */
    fun memeItems(
        selectedIds: List<String>,
        memes: List<Meme>,
        onMemeClick: (Int) -> Unit,
        shape: Shape,
        selectedShape: Shape,
    ): @Composable LazyStaggeredGridItemScope.(Int) -> Unit = { index ->
        MemeCard(
            memes = memes,
            isSelected = selectedIds.contains(memes[index].id),
            isSelectionActive = selectedIds.isNotEmpty(),
            index = index,
            onClick = onMemeClick,
            shape = shape,
            selectedShape = selectedShape,
        )
    }

    /**
     * A long press plays the LongPress haptic before onFaceLongClick runs. Both callbacks receive
     * the same Face taken from faces[index]. Only the face whose id equals selectedFaceId is
     * marked selected.
     */
    @OptIn(ExperimentalFoundationApi::class)
    fun faceItems(
        faces: List<Face>,
        selectedFaceId: UUID?,
        haptic: HapticFeedback,
        onFaceLongClick: (Face) -> Unit,
        onFaceClick: (Face) -> Unit,
    ): @Composable LazyItemScope.(Int) -> Unit = { index ->
        val face = faces[index]
        FaceItem(
            face = face,
            isSelected = face.id == selectedFaceId,
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .size(64.dp)
                .combinedClickable(
                    onLongClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onFaceLongClick(face)
                    },
                    onClick = { onFaceClick(face) },
                ),
        )
    }

    /**
     * Indexes at or beyond items.size render a shimmer placeholder instead of failing. The grid
     * can therefore be given a count larger than the loaded list, and the extra slots show loading
     * tiles.
     */
    @OptIn(ExperimentalFoundationApi::class)
    fun mediaItems(
        items: List<MediaItem>,
        playingId: MutableState<UUID?>,
        onItemClick: (MediaItem) -> Unit,
        haptic: HapticFeedback,
        onItemLongClick: (MediaItem) -> Unit,
    ): @Composable LazyStaggeredGridItemScope.(Int) -> Unit = { index ->
        if (index < items.size) {
            // Only an exact "video/mp4" MIME type gets a player; every other type, including other
            // video types, goes to the image branch.
            if (items[index].mediaType.mimeType == "video/mp4") {
                // Only the tile whose id matches playingId plays unmuted. onPlay writes this
                // tile's id, so the tile that was playing recomposes into Thumbnail. The ratio is
                // width over height, for example 1080 / 1920 = 0.5625. Video tiles have no
                // long-click handler.
                VideoPlayer(
                    mode = if (playingId.value != items[index].id) PlaybackMode.Thumbnail else PlaybackMode.UnMuted,
                    aspectRatio = items[index].width.toFloat() / items[index].height,
                    onClick = { onItemClick(items[index]) },
                    videoUrl = items[index].videoUri.toString(),
                    thumbnailUrl = items[index].uri.toString(),
                    onPlay = { playingId.value = items[index].id },
                )
            } else {
                // Image tiles take the same width/height ratio, and a long press plays the haptic
                // before onItemLongClick.
                NetworkImage(
                    model = items[index].uri,
                    modifier = Modifier
                        .aspectRatio(items[index].width.toFloat() / items[index].height)
                        .combinedClickable(
                            onLongClick = {
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                onItemLongClick(items[index])
                            },
                            onClick = { onItemClick(items[index]) },
                        ),
                )
            }
        } else {
            // Placeholder for slots past the loaded items
            ShimmerBox(
                modifier = Modifier
                    .aspectRatio(1f)
                    .padding(1.dp)
                    .fillMaxSize()
                    .sizeIn(minWidth = 60.dp)
                    .background(Color.Black),
                baseColor = Color(0xFF111111),
                highlightColor = Color(0xFF333333),
                durationMillis = 1500,
            )
        }
    }
}
