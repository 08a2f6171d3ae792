package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.home2.VelsaliaClickThunk
import app.meme.model.Velsalia
import com.skydoves.landscapist.glide.GlideImage
import common.MemeplateVideoPlayer
import player.VideoPlayerMode

/**
 * One category's memeplates on a meme feed page: two columns of images, each at its own aspect
 * ratio. An MP4 memeplate is a video player (common.MemeplateVideoPlayer): only the one whose id is
 * in playingVelsaliaId plays, with sound; the others show their thumbnails.
 */
@Composable
fun MemeplateList(memeplates: List<Velsalia>, modifier: Modifier, onClick: (Velsalia) -> Unit) {
    val playingVelsaliaId = remember { mutableStateOf<String?>(null) }
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = modifier,
        contentPadding = PaddingValues(4.dp),
    ) {
        items(memeplates, key = { it.id }) { velsalia ->
            val aspectRatio = velsalia.aspectRatio.takeIf { it.isFinite() && it > 0f } ?: 1f
            if (velsalia.type == "video/mp4") {
                // The player takes the tap itself. Its sound button stores its id, which makes it
                // the only unmuted video and turns the one before back into a thumbnail.
                MemeplateVideoPlayer(
                    if (velsalia.id == playingVelsaliaId.value) VideoPlayerMode.UnMuted else VideoPlayerMode.Thumbnail,
                    aspectRatio,
                    VelsaliaClickThunk(onClick, velsalia, 0),
                    velsalia.smallUrl,
                    velsalia.fullSizeUrl,
                    { playingVelsaliaId.value = velsalia.id },
                    Modifier.padding(4.dp).fillMaxWidth().testTag("velsalia:" + velsalia.id),
                )
            } else {
                // The cell (size, clip, tag, tap) is a box of its own: the image draws nothing until it loads.
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxWidth()
                        .aspectRatio(aspectRatio)
                        .clip(RoundedCornerShape(8.dp))
                        .testTag("velsalia:" + velsalia.id)
                        .clickable(onClick = VelsaliaClickThunk(onClick, velsalia, 1)),
                ) {
                    GlideImage(imageModel = { velsalia.smallUrl }, modifier = Modifier.fillMaxSize())
                }
            }
        }
    }
}
