package app.meme.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import meme.Meme

/**
 * My memes: the memes made with the selected face, in a grid of 160dp cells whose last row can
 * scroll clear of the bottom bar. A tap opens the meme's details, a long tap its quick preview.
 * A null list (no face selected yet) and an empty one both show the empty layout; either way the
 * Explore button sits at the bottom end. The memes come as one list that follows the database;
 * the grid composes the cells as they scroll in.
 */
@Composable
fun MemeListScreen(viewModel: MemeHomeViewModel, modifier: Modifier = Modifier) {
    val memes by viewModel.memes.collectAsState()
    val onExplore = remember(viewModel) { ExploreFabClickAction(viewModel, 0) }
    // "Show home page" for this tab, once each time the tab is composed.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = remember(viewModel) { HomeTabTracker(viewModel, null) } as suspend CoroutineScope.() -> Unit)
    Box(modifier = modifier.fillMaxSize()) {
        val state = memes
        if (state != null && state.isNotEmpty()) {
            MemeGrid(state, Modifier.fillMaxSize().padding(horizontal = 8.dp), viewModel)
        } else {
            Box(modifier = Modifier.fillMaxSize().testTag("my-memes-empty"))
        }
        ExploreButton(
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 24.dp, bottom = 24.dp),
            onClick = onExplore,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MemeGrid(memes: List<Meme>, modifier: Modifier, viewModel: MemeHomeViewModel) {
    val onClick = remember(viewModel) { TapVelsaliaAction(viewModel) }
    LazyVerticalGrid(
        columns = GridCells.Adaptive(160.dp),
        modifier = modifier,
        contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 96.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(memes, key = { it.id }) { meme ->
            // The cell (size, clip, tag, taps) is a box of its own: the image draws nothing until it loads.
            Box(
                modifier = Modifier
                    .aspectRatio(if (meme.width > 0 && meme.height > 0) meme.width.toFloat() / meme.height else 1f)
                    .clip(RoundedCornerShape(8.dp))
                    .testTag("meme:" + meme.id)
                    .combinedClickable(
                        onClick = { onClick(meme) },
                        onLongClick = {
                            viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                                QuickPreviewLongTapAction(viewModel, meme).invoke()
                            }
                        },
                    ),
            ) {
                GlideImage(imageModel = { meme.thumbnailUri }, modifier = Modifier.fillMaxSize())
            }
        }
    }
}

/** The round "Explore" button that opens meme search. */
@Composable
private fun ExploreButton(modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "Explore", color = Color.Black)
    }
}
