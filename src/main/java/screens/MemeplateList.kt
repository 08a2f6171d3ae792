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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.home2.VelsaliaClickThunk
import app.meme.model.Velsalia
import com.skydoves.landscapist.glide.GlideImage

/**
 * One category's memeplates on a meme feed page: two columns of images, each at its own aspect
 * ratio. (The MP4 memeplates' player, common.MemeplateVideoPlayer, is not in the build: each shows
 * its still image.)
 */
@Composable
fun MemeplateList(memeplates: List<Velsalia>, modifier: Modifier, onClick: (Velsalia) -> Unit) {
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = modifier,
        contentPadding = PaddingValues(4.dp),
    ) {
        items(memeplates, key = { it.id }) { velsalia ->
            // The cell (size, clip, tag, tap) is a box of its own: the image draws nothing until it loads.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .aspectRatio(velsalia.aspectRatio.takeIf { it.isFinite() && it > 0f } ?: 1f)
                    .clip(RoundedCornerShape(8.dp))
                    .testTag("velsalia:" + velsalia.id)
                    .clickable(onClick = VelsaliaClickThunk(onClick, velsalia, 0)),
            ) {
                GlideImage(imageModel = { velsalia.smallUrl }, modifier = Modifier.fillMaxSize())
            }
        }
    }
}
