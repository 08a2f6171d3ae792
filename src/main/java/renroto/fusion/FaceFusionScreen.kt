/*
 * Draws the face-fusion screen from a FaceFusionViewModel: a back header, a template pager and a
 * face pager with a primary button, stacked in one column. FaceFusionRoute collects the view
 * model's memeplates, saved faces and selected face as state. It takes its templates from paged
 * GIF search results in GIPHY or Tenor mode, and otherwise from the loaded memeplate list. The
 * pagers keep only their scroll position and report page changes, face taps, adding a face and
 * generating back to the view model, which owns the rest of the state.
 */
package renroto.fusion

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.face2.DetectedFace
import com.garviria.aimeme.R
import com.skydoves.landscapist.glide.GlideImage
import java.util.UUID

/**
 * The face-fusion screen bound to its view model (VelsaliaRoute of app/meme/ui/AppUtils.kt): the
 * template pager over the paged GIF results or the category's memeplates, and the saved faces.
 */
@Composable
fun FaceFusionRoute(viewModel: FaceFusionViewModel) {
    // Each collected flow recomposes the route when it emits; memeplates stays null until loaded,
    // which keeps the template pager hidden in list mode.
    val memeplates by viewModel.memeplates.collectAsState()
    val faces by viewModel.brasaRia.collectAsState()
    val selectedFace by viewModel.selectedFace.collectAsState()
    // Either search source switches the template pager from the memeplate list to the paged GIF
    // results; the paging flow is collected in both modes.
    val usesPaging = viewModel.isGiphy || viewModel.isTenor
    val pagedGifs = viewModel.searchResults.collectAsLazyPagingItems()
    // The paged pager opens at the index held in maxFaceCount, or at 0 when it is null.
    val pagingStartIndex = viewModel.maxFaceCount ?: 0

    // The system back gesture and the header's back button both go to onBackClicked.
    BackHandler { viewModel.onBackClicked() }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface, RectangleShape)) {
        BackHeader { viewModel.onBackClicked() }
        // Caps the template pager at 70% of screen height. Example: an 800dp screen gives 560dp.
        val maxHeight = LocalConfiguration.current.screenHeightDp * 0.7f
        val pagerModifier = Modifier.fillMaxWidth().sizeIn(maxHeight = maxHeight.dp)
        // Copied into a local val so the non-null smart cast in the branch below holds; a
        // delegated state property cannot be smart cast.
        val loadedMemeplates = memeplates
        // The paged pager waits until its initial page exists. Example: a start index of 3 needs
        // at least 4 loaded items, and until then the weighted box below holds the space. Page
        // changes use peek, which reads an item without asking for another page to load.
        if (usesPaging && pagedGifs.itemCount > pagingStartIndex) {
            MemeplatePager(
                pagerModifier,
                pagingStartIndex,
                pagedGifs.itemCount,
                { pagedGifs[it]?.let { gif -> gif.mediumResGifUrl to gif.aspect } },
                { viewModel.onVelsaliaChanged(null, pagedGifs.peek(it)) },
            )
        } else if (!usesPaging && loadedMemeplates != null) {
            // Opens at the memeplate whose id matches velsaliaId. Example: ids [a, b, c] with
            // velsaliaId c open at page 2; no match gives -1, which is coerced to page 0.
            val initialIndex = loadedMemeplates.indexOfFirst { it.id == viewModel.velsaliaId }.coerceAtLeast(0)
            MemeplatePager(
                pagerModifier,
                initialIndex,
                loadedMemeplates.size,
                { loadedMemeplates[it].let { velsalia -> velsalia.mediumUrl to velsalia.aspectRatio } },
                { viewModel.onVelsaliaChanged(loadedMemeplates.getOrNull(it), null) },
            )
        } else {
            // Has the same weight as the face pager, so the faces keep their place while templates
            // load or when there are none.
            Box(Modifier.weight(1f))
        }
        FacePager(
            faces,
            selectedFace,
            Modifier.weight(1f).fillMaxWidth(),
            onFaceClick = viewModel::onFaceClicked,
            onNewFaceClick = viewModel::onAddFaceClicked,
            onGenerateClick = viewModel::onGenerateClicked,
        )
    }
}

/**
 * A full-width row, padded 8dp, whose only child is the back icon button.
 */
@Composable
private fun BackHeader(onBackClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick) {
            Icon(painterResource(R.drawable.icon_back), contentDescription = "Back")
        }
    }
}

/**
 * A pager of templates starting at [initialPage]; [onPageChanged] fires for the current page,
 * the initial one included. [item] gives a page's image URL and aspect ratio, or null while it
 * loads.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MemeplatePager(
    modifier: Modifier,
    initialPage: Int,
    pageCount: Int,
    item: (Int) -> Pair<String, Float>?,
    onPageChanged: (Int) -> Unit,
) {
    // initialPage only counts when the state is first remembered; the lambda re-reads pageCount,
    // so a grown paged list adds pages without a reset.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { pageCount })
    // Keyed on currentPage, so it runs at first composition for the initial page and again each
    // time the current page changes.
    LaunchedEffect(pagerState.currentPage) {
        onPageChanged(pagerState.currentPage)
    }
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 48.dp),
        pageSpacing = 16.dp,
    ) { page ->
        val data = item(page)
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            if (data != null) {
                // Modifier.aspectRatio rejects a ratio that is not positive, so zero or a negative
                // ratio falls back to a square.
                GlideImage(
                    imageModel = { data.first },
                    modifier = Modifier
                        .clip(RoundedCornerShape(8))
                        .aspectRatio(if (data.second > 0f) data.second else 1f)
                        .fillMaxWidth(),
                )
            } else {
                // A dark rounded square stands in for a page whose item is still null.
                Box(Modifier.aspectRatio(1f).fillMaxWidth().background(Color(0xFF222222), RoundedCornerShape(8)))
            }
        }
    }
}

/**
 * The saved faces (haptic tick on each page change) with "New Face", then the primary button:
 * "Generate Meme" with the current face, or "Add A Face" while there is none.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FacePager(
    faces: List<DetectedFace>?,
    selectedFace: Pair<UUID, UUID>?,
    modifier: Modifier,
    onFaceClick: (DetectedFace) -> Unit,
    onNewFaceClick: () -> Unit,
    onGenerateClick: (DetectedFace) -> Unit,
) {
    // The page count follows the face list; a null list gives zero pages.
    val pagerState = rememberPagerState(pageCount = { faces?.size ?: 0 })
    val haptic = LocalHapticFeedback.current
    // Fires on every page change, including the initial page.
    LaunchedEffect(pagerState.currentPage) {
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
    // Runs again for each new selection; an id not in faces leaves the pager where it is.
    LaunchedEffect(selectedFace?.second, faces) {
        // The first id of the pair is the face to scroll to; the second only keys the effect. With
        // no selection nothing moves.
        val faceId = selectedFace?.first ?: return@LaunchedEffect
        val index = faces?.indexOfFirst { it.faceId == faceId } ?: -1
        if (index >= 0) {
            pagerState.animateScrollToPage(index)
        }
    }
    Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // Three states: a non-empty list shows the pager and the New Face row, an empty list shows
        // one large add icon, and a null list shows nothing above the button.
        if (!faces.isNullOrEmpty()) {
            // The back icon turned -90 degrees sits above the face pager as a marker.
            Icon(
                painterResource(R.drawable.icon_back),
                contentDescription = null,
                modifier = Modifier.padding(8.dp).rotate(-90f),
                tint = MaterialTheme.colorScheme.primary,
            )
            // The 140dp side padding keeps the current face centred with its neighbours partly
            // visible.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 140.dp),
                pageSize = PageSize.Fill,
                pageSpacing = 8.dp,
            ) { page ->
                val face = faces[page]
                // Only the face on the current page gets the primary border; tapping any face
                // passes that face to onFaceClick, whether or not it is current.
                GlideImage(
                    imageModel = { face.faceUri },
                    modifier = Modifier
                        .size(80.dp)
                        .clip(CircleShape)
                        .border(
                            2.dp,
                            if (pagerState.currentPage == page) MaterialTheme.colorScheme.primary else Color.Transparent,
                            CircleShape,
                        )
                        .clickable { onFaceClick(face) },
                )
            }
            Spacer(Modifier.height(16.dp))
            Row(
                Modifier.clickable { onNewFaceClick() }.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painterResource(R.drawable.add_face_content), contentDescription = null, modifier = Modifier.size(20.dp))
                Spacer(Modifier.size(8.dp))
                Text("New Face")
            }
        } else if (faces != null) {
            Icon(
                painterResource(R.drawable.add_face_content),
                contentDescription = null,
                modifier = Modifier.size(64.dp).clickable { onNewFaceClick() },
            )
        }
        // The weighted spacer pushes the primary button to the bottom of the column.
        Spacer(Modifier.weight(1f))
        // A null list shows "Add A Face", the same as an empty one.
        val buttonText = if (!faces.isNullOrEmpty()) "Generate Meme" else "Add A Face"
        Button(
            onClick = {
                if (faces.isNullOrEmpty()) {
                    // With no faces, the primary button acts like New Face.
                    onNewFaceClick()
                } else {
                    // currentPage can index faces because the page count of the pager is
                    // faces.size.
                    onGenerateClick(faces[pagerState.currentPage])
                }
            },
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
        ) {
            Text(buttonText)
        }
    }
}
