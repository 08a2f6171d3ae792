/*
 * Shows a face's saved memes one per page, with delete, save, watermark removal and quick share
 * actions. MemeDetailRoute collects the view model's state flows, waits for the meme list and
 * builds the pager state at the selected meme. It reports each page change back through
 * onMemeSelected and maps every tap to a view model call. MemePagerScreen only lays out what it is
 * given: beyond the passed pager state it holds no state, and the delete dialog follows isDeleting
 * alone.
 */
package app.meme.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.draw.clip
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.sharing.targets.ShareTarget
import app.teldarex.SelneTorViewModel
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import com.garviria.aimeme.R
import com.skydoves.landscapist.glide.GlideImage
import meme.Meme

/**
 * The "Save or Share" details screen (plain Compose form of MemeScreens2's MemeDetailRoute): a
 * pager over this face's memes, delete, "Save to Library" and the share icon.
 */
@Composable
fun MemeDetailRoute(viewModel: SelneTorViewModel) {
    val context = LocalContext.current
    // The launcher is created here but not launched here. It is handed to onSaveToLibraryClick,
    // and the grant or denial comes back through onStoragePermissionResult.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onStoragePermissionResult(granted)
    }

    // collectAsState(...).value reads each flow's current value and recomposes the route whenever
    // any of them emits.
    val listNullable = viewModel.memes.collectAsState().value
    val current = viewModel.selectedMemeId.collectAsState().value
    val isDeleting = viewModel.isDeleting.collectAsState().value
    val shareTargetList = viewModel.shareTargets.collectAsState().value
    val shareAvailabilityZip = viewModel.isShareEnabled.collectAsState().value

    // Until memes emits a list, only a surface-colored box is drawn.
    if (listNullable == null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
        )
        return
    }

    val list = listNullable
    // initialPage is used only when the state is first created, so later id changes do not move
    // the pager.
    val pageIndex = list.indexOfFirst { it.id == current }.coerceAtLeast(0)
    // The page count lambda reads list.size, so there is one page per meme, and an empty list
    // gives no pages.
    val pagerState = rememberPagerState(initialPage = pageIndex) { list.size }

    // Reports each change of currentPage to the view model.
    val latestList = rememberUpdatedState(list)
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page as soon as collection starts and then on each
        // change, so the page the pager opens on is reported too. getOrNull skips a page index
        // past the end of a list that has shrunk.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            latestList.value.getOrNull(page)?.let { viewModel.onMemeSelected(it.id) }
        }
    }

    // Nullable values become defaults here: a null share target list becomes empty, and
    // isShareEnabled is true only for a non-null true.
    MemePagerScreen(
        memes = list,
        pagerState = pagerState,
        isDeleting = isDeleting,
        shareTargets = (shareTargetList as List<ShareTarget>?).orEmpty(),
        isShareEnabled = shareAvailabilityZip == true,
        onShareAndroid = { viewModel.onShareAndroidClick() },
        onSaveToLibrary = { viewModel.onSaveToLibraryClick(context, permissionLauncher) },
        onDelete = { viewModel.onDeleteClick() },
        onBack = { viewModel.onBackClick() },
        onConfirmDelete = { viewModel.deleteMemeById() },
        onDeleteDismissed = viewModel::onDeleteDismissed,
        onRemoveWatermark = { viewModel.removeWatermark() },
        onItemSelected = { viewModel.onShareTargetClick(it) },
        onMoreShare = { viewModel.onMoreShareClick() },
        onCopyLink = { viewModel.onCopyLinkClick() },
    )
}

/**
 * Lays out the details screen: top bar, weighted pager, watermark slot, quick share row and action
 * row. Every action is a callback that defaults to a no-op, so only the memes, the pager state and
 * the delete flag are required.
 */
@Composable
fun MemePagerScreen(
    memes: List<Meme>,
    pagerState: PagerState,
    isDeleting: Boolean,
    shareTargets: List<ShareTarget> = emptyList(),
    isShareEnabled: Boolean = false,
    onShareAndroid: () -> Unit = {},
    onSaveToLibrary: () -> Unit = {},
    onDelete: () -> Unit = {},
    onBack: () -> Unit = {},
    onConfirmDelete: () -> Unit = {},
    onDeleteDismissed: () -> Unit = {},
    onRemoveWatermark: () -> Unit = {},
    onItemSelected: (ShareTarget) -> Unit = {},
    onMoreShare: () -> Unit = {},
    onCopyLink: () -> Unit = {},
) {
    // System back runs the same onBack as the top bar's back arrow.
    BackHandler(onBack = onBack)

    // For example, 330dp gives 10dp of padding, 360dp or wider gives 24dp, and 320dp or less gives
    // 0. The same value pads the pager, the watermark button, the share row and the action row, so
    // their edges line up.
    val configuration = LocalConfiguration.current
    // Padding grows with screen width beyond 320dp and is clamped to 0..24.
    val paddingLarge1 = (configuration.screenWidthDp - 320).coerceIn(0, 24).dp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF1C1A1C)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top Bar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            IconButton(onClick = onBack) {
                Icon(painter = painterResource(R.drawable.icon_back), contentDescription = "Back")
            }
            Text(
                text = "Save or Share",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge,
            )
            IconButton(
                onClick = onDelete,
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                Icon(imageVector = Icons.Outlined.Delete, contentDescription = "Delete")
            }
        }

        // Meme Pager
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F),
            contentPadding = PaddingValues(horizontal = paddingLarge1),
            pageSpacing = 8.dp,
        ) { page ->
            val meme = memes[page]
            // The page fills the pager's height and centers the image, so a wide image sits in the
            // middle with space above and below.
            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                // Videos show their thumbnail; images and GIFs their stored file.
                val isVideo = meme.memeType.mimeType == "video/mp4"
                // The aspect ratio comes from the stored size: a 1080 x 1920 meme gives 0.5625,
                // and a zero or negative dimension falls back to a square. Only the exact mime
                // type video/mp4 counts as video.
                GlideImage(
                    imageModel = { if (isVideo) meme.thumbnailUri else meme.uri },
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(if (meme.width > 0 && meme.height > 0) meme.width.toFloat() / meme.height else 1F)
                        .clip(RoundedCornerShape(12.dp)),
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Remove Watermark, while the meme on the current page still has it.
        val currentMeme = memes.getOrNull(pagerState.currentPage)
        // currentPage follows the pager, so the button appears and disappears as the user swipes
        // between memes with and without the watermark.
        if (currentMeme != null && !currentMeme.watermarkRemoved) {
            MemeActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .padding(horizontal = paddingLarge1),
                text = "Remove Watermark",
                icon = R.drawable.icon_ad,
                onClick = onRemoveWatermark,
            )
        } else {
            // Same 36dp as the button, so the rows below keep their position whether or not the
            // button shows.
            Spacer(modifier = Modifier.height(36.dp))
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Quick share: copy link (when offered), the installed targets, then the share sheet.
        Text(
            text = "Quick Share to",
            modifier = Modifier
                .align(Alignment.Start)
                .padding(start = paddingLarge1),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7F),
            style = MaterialTheme.typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(8.dp))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = paddingLarge1),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only the copy link item depends on isShareEnabled; the target items and More are
            // always added, so the row always has at least the More item.
            if (isShareEnabled) {
                item { ShareTargetItem(R.drawable.link, "Copy link", onCopyLink) }
            }
            items(shareTargets) { target ->
                ShareTargetItem(target.imageResource, target.name) { onItemSelected(target) }
            }
            item { ShareTargetItem(R.drawable.icon_share_android, "More", onMoreShare) }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Meme Actions
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // weight(1F) gives this button the row width left after its fixed-size siblings. The
            // padding sits outside the pill because MemeActionButton adds its background after the
            // caller's modifier.
            MemeActionButton(
                modifier = Modifier
                    .height(48.dp)
                    .padding(start = paddingLarge1)
                    .weight(1F),
                text = "Save to Library",
                icon = R.drawable.icon_save,
                onClick = onSaveToLibrary,
            )
            Spacer(modifier = Modifier.width(8.dp))
            MemeActionButton(
                modifier = Modifier
                    .padding(end = paddingLarge1)
                    .size(48.dp),
                icon = R.drawable.icon_share_android,
                contentDescription = "Share",
                onClick = onShareAndroid,
            )
            app.selnetor.EditTextButton()
        }
        Spacer(modifier = Modifier.height(54.dp))
    }

    // The dialog stays up while isDeleting is true. Cancel and tapping outside both call
    // onDeleteDismissed, and no button hides the dialog itself, so it closes only when isDeleting
    // turns false.
    if (isDeleting) {
        AlertDialog(
            onDismissRequest = onDeleteDismissed,
            confirmButton = { TextButton(onClick = onConfirmDelete) { Text("DELETE") } },
            dismissButton = { TextButton(onClick = onDeleteDismissed) { Text("CANCEL") } },
            title = { Text("Delete This Meme") },
            text = { Text("Are you sure you want to delete this meme?") },
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
        )
    }
}

/** One quick share item: the target's icon with its name under it. */
@Composable
private fun ShareTargetItem(icon: Int, name: String, onClick: () -> Unit) {
    // clip comes before clickable, so the touch ripple keeps the rounded corners;
    // Color.Unspecified draws the icon in its own colors instead of tinting it.
    Column(
        modifier = Modifier
            .width(56.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(40.dp))
        Text(text = name, color = Color.White, style = MaterialTheme.typography.labelSmall, maxLines = 1)
    }
}

/** A rounded action: an icon, and the text beside it when there is one. */
@Composable
private fun MemeActionButton(
    modifier: Modifier,
    icon: Int,
    onClick: () -> Unit,
    text: String? = null,
    contentDescription: String? = text,
) {
    // The caller's modifier comes first, so its size and padding sit outside the rounded pill
    // drawn here. contentDescription defaults to the text, so only icon-only buttons need one
    // passed in.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(Color.White.copy(alpha = 0.12F))
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(icon), contentDescription = contentDescription, tint = Color.White)
        if (text != null) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = text, color = Color.White, style = MaterialTheme.typography.labelLarge)
        }
    }
}
