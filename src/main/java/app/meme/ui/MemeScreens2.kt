/*
 * Holds Compose screens for picking one face and for paging, saving and sharing memes, plus
 * stand-alone helpers: a retrying suspend wrapper, a bit-level frame header check, precondition
 * checks and view-tree tag helpers. The route functions collect view-model StateFlows, show an
 * empty placeholder while data is null, and pass values and view-model callbacks down to screens
 * that send user actions back up through those callbacks. MemeDetailRoute also reports pager page
 * changes to the view model, so the selected meme follows swipes. VideoPlayer depends on
 * RegisterBackHandler's lifecycle observer to compose the network player only between resume and
 * pause. MessageEffect shows a message through a SnackbarHostState taken from a shared
 * composition-local registry.
 */
package app.meme.ui

import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavArgument
import androidx.savedstate.SavedStateRegistryOwner
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garviria.aimeme.R
import com.google.android.gms.internal.ads.lo0
import com.google.android.gms.internal.ads.ps0
import com.google.android.gms.internal.ads.x_2
import com.google.android.gms.internal.measurement.q0_2
import errors.NetworkUnavailableException
import errors.RetryLimitExceededException
import app.face2.DetectedFace
import app.norvatec.NorvaTecViewModel
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer as ComposeVideoPlayer
import io.sanghun.compose.video.controller.VideoPlayerControllerConfig
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.holder.s_2
import media.FrameSampleNumber
import app.teldarex.SelneTorViewModel
import meme.Meme
import messages.CompositionLocals
import messages.Message
import messages.MessageScope
import ov.c_2
import player.VideoState
import share.ShareTarget
import theme.AppTypography
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID

/**
 * Holds every helper and screen here as members of one object, so callers refer to them as
 * MemeScreens2.Name, as VideoPlayer does for RegisterBackHandler.
 */
object MemeScreens2 {

    /**
     * Exposes the latest value of this [Flow] as a [StateFlow] started eagerly in [scope], starting from null.
     */
    fun <T> Flow<T>.stateInScope(scope: CoroutineScope): StateFlow<T?> {
        // Declaring the initial value as T? lets null sit in the StateFlow before the upstream's
        // first item; after that, value holds the latest item until scope is cancelled.
        val initialValue: T? = null
        return this.stateIn(scope, SharingStarted.Eagerly, initialValue)
    }

    /**
     * Replaces only spaces and hyphens with underscores, e.g. "funny cat-meme" becomes
     * "funny_cat_meme"; every other character, uppercase letters included, is left as is.
     */
    fun String.sanitizeResourceName(): String {
        return this.replace(' ', '_').replace('-', '_')
    }

    /**
     * Runs block up to times attempts and returns its first successful result. Any IOException,
     * the timeout and unknown-host cases included, becomes NetworkUnavailableException at once
     * with no retry. An s_2 whose g is 503 is followed by a one-second delay and another attempt;
     * any other exception, cancellation included, is rethrown unchanged. With times = 3 and three
     * 503 failures the call waits about three seconds, then throws RetryLimitExceededException;
     * with times <= 0 block never runs.
     */
    suspend fun <T> withRetry(times: Int, block: suspend () -> T): T {
        for (i in 0 until times) {
            try {
                return block()
            } catch (e: Exception) {
                when (e) {
                    is SocketTimeoutException,
                    is UnknownHostException,
                    is IOException -> throw NetworkUnavailableException()

                    is s_2 -> if (e.g == 503) { // 503 Service Unavailable
                        c_2.a.i("ServerError")
                        c_2.a.b(e, "withRetry: server error $i")
                        // The pause follows every 503, even on the last attempt, so giving up
                        // after n 503 failures takes about n seconds.
                        delay(1000)
                    } else {
                        throw e
                    }

                    else -> throw e

                }
            }
        }

        // Reached only when every attempt ended in a 503, or when times is zero or negative.
        throw RetryLimitExceededException(Exception("withRetry: retry count exceeded: $times"))
    }

    /**
     * Maps a 4-bit block-size code to a sample count. Codes 2 to 5 double from 576: 2 gives 576, 3
     * gives 1152, 5 gives 4608. Codes 8 to 15 double from 256: 8 gives 256, 9 gives 512, 15 gives
     * 32768. Codes 6 and 7 take the count from a value read through lo plus one, so only they call
     * into lo; lo.o() returning 255 gives 256. Code 0 and anything outside 0..15 give -1, which
     * the caller rejects.
     */
    fun decodeBlockSize(code: Int, lo: lo0): Int {
        return when (code) {
            0 -> -1 // reserved
            1 -> 192
            2, 3, 4, 5 -> 576 shl (code - 2)
            6 -> lo.o() + 1
            7 -> lo.r() + 1
            in 8..15 -> 256 shl (code - 8)
            else -> -1
        }
    }

    /**
     * Returns true only if every check below passes, the trailing checksum included. Reads through
     * lo happen in header order, and on a false return lo.b is never set back to start, so a
     * caller that tries again at another offset must handle lo itself. out.sampleNumber is written
     * once the channel and sample-size checks pass, before the block-size, sample-rate and
     * checksum checks, so it can change even when false is returned.
     */
    fun tryReadFrameHeader(lo: lo0, streamInfo: x_2, frameIndex: Int, out: FrameSampleNumber): Boolean {
        // start is kept as the first index into lo.a for the checksum loop below.
        val start = lo.b
        val firstWord = lo.v()
        // Upper 16 bits hold the sync code
        val frameHeaderSync = firstWord ushr 16
        // The sync field must equal frameIndex exactly; a mismatch fails before any further read
        // through lo.
        if (frameHeaderSync != frameIndex.toLong()) {
            return false
        }
        // Since the sync field equals frameIndex here, this is the lowest bit of frameIndex; when
        // set, the frame number read below is used directly instead of being multiplied by
        // streamInfo.b.
        val variableBlocking = (frameHeaderSync and 1L) == 1L

        // The lower 16 bits split into five fields. For a low half of 0x6912: block-size code 6,
        // sample-rate code 9, channel code 1, sample-size code (0x6912 shr 1) and 7 = 1, reserved
        // bit 0.
        val blockSizeCode = (firstWord shr 12 and 0xFL).toInt()
        val sampleRateCode = (firstWord shr 8 and 0xFL).toInt()
        val channelAssignment = (firstWord shr 4 and 0xFL).toInt()
        val sampleSizeCode = (firstWord shr 1 and 7L).toInt()
        val reserved = firstWord and 1L

        // Channel codes 0..7 must equal streamInfo.g minus one, e.g. code 1 with g = 2; codes
        // 8..10 pass only when g is 2; codes 11..15 always fail.
        val channels = if (channelAssignment <= 7) channelAssignment == streamInfo.g - 1 else channelAssignment <= 10 && streamInfo.g == 2

        // A sample-size code of 0 skips the comparison with streamInfo.i; a set reserved bit
        // always rejects the header.
        if (channels && (sampleSizeCode == 0 || sampleSizeCode == streamInfo.i) && reserved != 1L) {

            val frameNumber: Long
            try {
                // A NumberFormatException from lo.x() rejects the header instead of propagating.
                frameNumber = lo.x()
            } catch (e: NumberFormatException) {
                return false
            }
            // Example: frame number 10 with streamInfo.b = 4096 gives 40960, unless the
            // variable-blocking bit is set, in which case it stays 10.
            out.sampleNumber = if (variableBlocking) frameNumber else frameNumber * streamInfo.b

            val blockSize = decodeBlockSize(blockSizeCode, lo)
            // The decoded count must be valid and no larger than streamInfo.b, e.g. code 9 (512)
            // passes with b = 4096 while code 15 (32768) fails.
            if (blockSize != -1 && blockSize <= streamInfo.b) {

                // Code 0 skips the sample-rate check entirely; codes 1..11 compare the code itself
                // with streamInfo.f.
                if (sampleRateCode != 0) {
                    when {
                        sampleRateCode <= 11 -> {
                            if (sampleRateCode != streamInfo.f) {
                                return false
                            }
                        }
                        else -> {
                            // Codes 12..14 read the expected rate through lo and compare it with
                            // streamInfo.e: code 12 multiplies lo.o() by 1000, code 13 takes
                            // lo.r() as is, code 14 multiplies lo.r() by 10, so 4410 becomes
                            // 44100; code 15 fails without reading.
                            val sampleRate = streamInfo.e
                            val predictedSampleRate = when {
                                sampleRateCode == 12 -> lo.o() * 1000
                                sampleRateCode <= 14 -> {
                                    var v = lo.r()
                                    if (sampleRateCode == 14) {
                                        v *= 10
                                    }
                                    v
                                }
                                else -> return false
                            }
                            if (predictedSampleRate != sampleRate) {
                                return false
                            }
                        }
                    }
                }

                // CRC-8 over the header bytes read so far
                val crc = lo.o()
                // end is one below lo.b after the checksum read, so the loop covers lo.a from
                // start up to, but not including, index lo.b - 1.
                val end = lo.b - 1
                val lb = lo.a
                var accum = 0
                var i = start
                while (i < end) {
                    // Each byte is masked with 0xFF so a negative signed byte becomes a 0..255
                    // index into ps0.l; accum starts at 0 and each step feeds the previous result
                    // back in.
                    accum = ps0.l[accum xor (lb[i].toInt() and 0xFF)]
                    i++
                }
                // Only a match between the computed value and the one read returns true; every
                // other path falls through to false.
                if (crc == accum) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Draws a 56dp bar with a back button at the start and the title centred, the title's glyphs
     * painted with the animated brush instead of a flat colour.
     */
    @Composable
    fun MemeTopBar(
        modifier: Modifier = Modifier,
        onBack: () -> Unit = {},
    ) {
        Box(
            modifier = modifier
                .height(56.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
        ) {
            // Remembering the wrapper keyed on onBack keeps the same click lambda across
            // recompositions until onBack itself changes.
            val onBackClick = remember(onBack) { { onBack() } }
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterStart)
            ) {
                Icon(painter = painterResource(R.drawable.icon_back), contentDescription = null)
            }
            val brush = rememberAnimatedBrush(100, 48, "Top App Bar")
            val style = AppTypography.appBarTitle.copy(
                fontWeight = FontWeight.Bold,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
            // Under SrcIn only the alpha of the drawn glyphs matters, so this colour decides where
            // the brush shows, not the final hue.
            val textColor = MaterialTheme.colorScheme.onSurface
            // Paints the animated brush over the text glyphs only
            val drawGradient: ContentDrawScope.() -> Unit = remember(brush) {
                {
                    drawContent()
                    // Drawing content first matters: SrcIn keeps the rectangle only where pixels
                    // already exist, so swapping the two steps would drop the brush and leave
                    // plain text.
                    drawRect(brush, blendMode = BlendMode.SrcIn)
                }
            }
            // The offscreen layer confines the SrcIn blend to the text's own pixels; drawn
            // straight onto the bar, the rectangle would blend with the surface behind it and fill
            // the whole text area.
            Text(
                text = "MemeMe",
                modifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                    .drawWithContent(drawGradient),
                color = textColor,
                style = style
            )
        }
    }

    /**
     * Shows the same delete confirmation as MemePagerScreen, forwarding modifier and both
     * callbacks to MemeScreens.ConfirmDialog together with fixed texts, by position.
     */
    @Composable
    fun DeleteMemeDialog(
        modifier: Modifier = Modifier,
        onConfirm: () -> Unit = {},
        onDismiss: () -> Unit = {},
    ) {
        MemeScreens.ConfirmDialog(
            "DELETE",
            modifier,
            onConfirm,
            onDismiss,
            "CANCEL",
            "Delete This Meme",
            "Are you sure you want to delete this meme?"
        )
    }

    /**
     * Every ON_RESUME calls onBack and every ON_PAUSE calls onHome; other events are ignored. A
     * lifecycle that is already resumed delivers ON_RESUME as soon as the observer is added, so
     * onBack then runs right after the first composition.
     */
    @Composable
    fun RegisterBackHandler(onBack: () -> Unit, onHome: () -> Unit) {
        val owner = LocalLifecycleOwner.current

        // Reading through updated state lets the observer call the newest lambdas without being
        // removed and re-added whenever the caller passes new ones.
        val onBackUpdated by rememberUpdatedState(onBack)
        val onHomeUpdated by rememberUpdatedState(onHome)

        // Keyed on owner, so a different owner gets a fresh observer and the old one is detached.
        DisposableEffect(owner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> onBackUpdated()
                    Lifecycle.Event.ON_PAUSE -> onHomeUpdated()
                    else -> Unit
                }
            }
            owner.lifecycle.addObserver(observer)
            // Removing the observer on dispose stops callbacks once this composable leaves the
            // composition.
            onDispose { owner.lifecycle.removeObserver(observer) }
        }
    }

    /**
     * Screen for choosing one face when several faces were detected in the selected photo.
     *
     * @param faces The detected faces.
     * @param selectedFaceId The id of the currently selected face.
     * @param onBack Callback for the back button and system back.
     * @param onFaceSelected Callback for a face click.
     * @param onConfirm Callback for the confirm button.
     */
    @Composable
    fun NorvaTecScreen(
        faces: List<DetectedFace>,
        selectedFaceId: UUID,
        modifier: Modifier = Modifier,
        onBack: () -> Unit = {},
        onFaceSelected: (DetectedFace) -> Unit = {},
        onConfirm: () -> Unit = {},
    ) {
        // System back and the back icon both route to onBack.
        val onBackPressed = remember(onBack) { { onBack() } }
        BackHandler(onBack = onBackPressed)

        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            // Back button
            val onBackIconClick = remember(onBack) { { onBack() } }
            Icon(
                painter = painterResource(R.drawable.icon_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .clickable(onClick = onBackIconClick)
            )

            // weight(1F) gives this box all height left below the icon, so the texts, faces and
            // button sit centred in it.
            Box(
                modifier = Modifier
                    .weight(1F)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Title
                    Text(
                        text = "Choose One Face",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTypography.title,
                    )

                    // Body
                    Text(
                        text = "Jackpot! We found multiple faces in the photo you selected. Select the face you want to continue.\n",
                        modifier = Modifier.width(312.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5F),
                        textAlign = TextAlign.Center,
                        style = AppTypography.body,
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Face selection view
                    if (faces.size <= 3) {
                        FaceRow(
                            faces = faces,
                            selectedFaceId = selectedFaceId,
                            onFaceClick = onFaceSelected,
                        )
                    } else {
                        // More than 3 faces scroll horizontally
                        FaceGrid(
                            faces = faces,
                            selectedFaceId = selectedFaceId,
                            onFaceClick = onFaceSelected,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }

                    Spacer(modifier = Modifier.height(40.dp))

                    // Confirm button
                    val text = "Confirm"
                    val onClick = onConfirm
                    val buttonModifier = Modifier
                        .width(280.dp)
                        .height(56.dp)
                    // Arguments go by position: the label, the onConfirm callback, then the
                    // 280x56dp modifier.
                    LabeledIconButton(
                        text,
                        onClick,
                        buttonModifier,
                    )
                }
            }
        }
    }

    /**
     * Route
     */
    @Composable
    fun MemeCreateRoute(
        viewModel: NorvaTecViewModel,
        modifier: Modifier = Modifier
    ) {
        // collectAsState turns each view-model StateFlow into state, so this route recomposes
        // whenever the faces or the selected id change.
        val facesNullable = viewModel.faces.collectAsState().value
        val selectedFaceId = viewModel.selectedFaceId.collectAsState().value

        // Empty placeholder while faces is null
        if (facesNullable == null) {
            Box(modifier = modifier.fillMaxSize())
        } else {
            val faces = facesNullable

            // View-model method references are passed straight through, so each user action on the
            // screen reaches the view model directly.
            NorvaTecScreen(
                faces = faces,
                selectedFaceId = selectedFaceId,
                modifier = modifier,
                onBack = viewModel::onBackClick,
                onFaceSelected = viewModel::onFaceSelected,
                onConfirm = viewModel::onConfirm,
            )
        }
    }

    /**
     * Lays out all faces at once in one row with 13dp gaps, the group centred; a face is marked
     * selected when its faceId equals selectedFaceId.
     */
    @Composable
    fun FaceRow(
        faces: List<DetectedFace>,
        selectedFaceId: UUID,
        onFaceClick: (DetectedFace) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(13.dp, Alignment.CenterHorizontally)
        ) {
            faces.forEach { face ->
                FaceThumbnail(
                    face = face,
                    selected = face.faceId == selectedFaceId,
                    modifier = Modifier.clickable { onFaceClick(face) }
                )
            }
        }
    }

    /**
     * Same thumbnails and selection rule as FaceRow, but in a LazyRow that composes only visible
     * items and scrolls horizontally, with 24dp padding at both ends.
     */
    @Composable
    fun FaceGrid(
        faces: List<DetectedFace>,
        selectedFaceId: UUID,
        onFaceClick: (DetectedFace) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = 24.dp)
        ) {
            items(faces) { face ->
                FaceThumbnail(
                    face = face,
                    selected = face.faceId == selectedFaceId,
                    modifier = Modifier.clickable { onFaceClick(face) }
                )
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun MemePagerScreen(
        memes: List<Meme>,
        pagerState: PagerState,
        isDeleting: Boolean,
        shareTargets: List<ShareTarget>,
        isShareEnabled: Boolean,
        onEditText: () -> Unit = {},
        onShareAndroid: () -> Unit = {},
        onSaveToLibrary: () -> Unit = {},
        onDelete: () -> Unit = {},
        onBack: () -> Unit = {},
        onConfirmDelete: () -> Unit = {},
        onDeleteDismissed: () -> Unit = {},
        onRemoveWatermark: () -> Unit = {},
        onItemSelected: (ShareTarget) -> Unit = {},
        onMoreShare: () -> Unit = {},
    ) {
        val onBackPressed = remember(onBack) { { onBack() } }
        BackHandler(onBack = onBackPressed)

        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp
        val basePadding = 320
        val maxPadding = 24
        val minPadding = 0
        // Side padding grows with screen width beyond 320dp, clamped to 0..24dp: 360dp gives 24dp,
        // 330dp gives 10dp, 300dp gives 0dp.
        val paddingLarge1 = (screenWidthDp - basePadding).coerceIn(minPadding, maxPadding).dp

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF1C1A1C), RectangleShape)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Top Bar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The top-bar back icon calls onBack directly, the same callback BackHandler uses.
                IconButton(onClick = onBack) {
                    Icon(painter = painterResource(R.drawable.icon_back), contentDescription = null)
                }
                Text(
                    text = "Save or Share",
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = AppTypography.title,
                )
                // The delete icon only calls onDelete; the confirmation appears once the caller
                // turns isDeleting on.
                IconButton(
                    onClick = onDelete,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
                }
            }

            // Meme Pager
            MemePager(
                memes,
                pagerState,
                Modifier
                    .sizeIn(maxHeight = (configuration.screenHeightDp * 0.7F).dp)
                    .weight(1F),
            )

            Spacer(modifier = Modifier.height(12.dp))

            // getOrNull guards against a currentPage past the end of memes, e.g. right after a
            // deletion shrinks the list; a null meme hides the watermark button and leaves Edit
            // Text alone.
            val currentMeme = memes.getOrNull(pagerState.currentPage)
            // A 36dp gap animates in when the current meme's watermark is removed, and out again
            // on swiping to one that still has it.
            AnimatedVisibility(visible = currentMeme != null && currentMeme.watermarkRemoved) {
                Spacer(modifier = Modifier.height(36.dp))
            }

            Row(modifier = Modifier.fillMaxWidth()) {
                val showRemoveWatermark = currentMeme != null && !currentMeme.watermarkRemoved
                // Only the exact mime type video/mp4 counts as video; a null meme or media gives
                // false.
                val isVideo = currentMeme?.media?.mimeType == "video/mp4"

                // Layout by case: watermark kept and video gives Remove Watermark alone with
                // padding on both sides; kept and not video gives Remove Watermark and Edit Text
                // in a 1 : 0.6 split with an 8dp gap; removed and not video gives Edit Text alone;
                // removed and video leaves the row empty.
                if (showRemoveWatermark) {
                    MemeActionButton(
                        modifier = Modifier
                            .weight(1F)
                            .height(36.dp)
                            .padding(start = paddingLarge1, end = if (isVideo) paddingLarge1 else 0.dp),
                        text = "Remove Watermark",
                        icon = R.drawable.icon_ad,
                        onClick = onRemoveWatermark,
                        textStyle = AppTypography.button,
                    )
                }
                if (showRemoveWatermark && !isVideo) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
                if (!isVideo) {
                    MemeActionButton(
                        modifier = Modifier
                            .height(36.dp)
                            .weight(if (showRemoveWatermark) 0.6F else 1F)
                            .padding(start = if (showRemoveWatermark) 0.dp else paddingLarge1, end = paddingLarge1),
                        text = "Edit Text",
                        icon = R.drawable.icon_text,
                        onClick = onEditText,
                        textStyle = AppTypography.button,
                    )
                }
            }

            Spacer(modifier = Modifier.height(40.dp))

            // Quick share
            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    text = "Quick Share to",
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = paddingLarge1),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7F),
                    style = AppTypography.label,
                )
                Spacer(modifier = Modifier.height(8.dp))
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = paddingLarge1),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // shareTargetItems is called inside the LazyRow's scope with the enable flag,
                    // the targets and both share callbacks.
                    shareTargetItems(isShareEnabled, shareTargets, onMoreShare, onItemSelected)
                }
                Spacer(modifier = Modifier.height(24.dp))
            }

            // Meme Actions
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // Save takes all width left beside the fixed 48dp share button and the 8dp gap.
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
                    onClick = onShareAndroid,
                )
            }
            Spacer(modifier = Modifier.height(54.dp))
        }

        // Shown only while isDeleting is true; confirm goes to onConfirmDelete and dismissal to
        // onDeleteDismissed, so clearing isDeleting is up to the caller.
        if (isDeleting) {
            MemeScreens.ConfirmDialog(
                "DELETE",
                Modifier,
                onConfirmDelete,
                onDeleteDismissed,
                "CANCEL",
                "Delete This Meme",
                "Are you sure you want to delete this meme?"
            )
        }
    }


    // Generic Route
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun MemeDetailRoute(viewModel: SelneTorViewModel) {
        // Connects SelneTorViewModel to MemePagerScreen: it collects five flows, waits for the
        // meme list, opens the pager on the selected meme and forwards each action to the view
        // model.
        val context = LocalContext.current
        // The launcher is set up before the early return, so it is called in every composition and
        // keeps its remembered registration when the list arrives; the permission result goes to
        // onStoragePermissionResult.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.onStoragePermissionResult(granted)
        }

        val listNullable = viewModel.memes.collectAsState().value
        val current = viewModel.selectedMemeId.collectAsState().value
        val isDeleting = viewModel.isDeleting.collectAsState().value
        val shareTargetList = viewModel.shareTargets.collectAsState().value
        // Only an exact true enables sharing; null or false disables it, and a null target list
        // becomes empty.
        val shareAvailabilityZip = viewModel.isShareEnabled.collectAsState().value

        // Returning early means the pager state is not created until the list exists, so the first
        // non-null list and the selected id at that moment decide the starting page.
        if (listNullable == null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface, RectangleShape)
            )
            return
        }

        val list = listNullable
        // initialPage is used only when rememberPagerState first creates its state; later changes
        // to selectedMemeId do not move the pager.
        val pageIndex = list.indexOfFirst { it.uuid == current }
        val pagerState = rememberPagerState(initialPage = pageIndex) { list.size }

        // Keyed on pagerState, this reports each change of currentPage to the view model.
        // getOrNull drops pages past the end of the latest list.
        val latestList by rememberUpdatedState(list)
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                latestList.getOrNull(page)?.let { viewModel.onMemeSelected(it.uuid) }
            }
        }

        MemePagerScreen(
            memes = list,
            pagerState = pagerState,
            isDeleting = isDeleting,
            shareTargets = shareTargetList.orEmpty(),
            isShareEnabled = shareAvailabilityZip == true,
            onEditText = { viewModel.onEditTextClick() },
            onShareAndroid = { viewModel.onShareAndroidClick() },
            onSaveToLibrary = { viewModel.onSaveToLibraryClick(context, permissionLauncher) },
            onDelete = { viewModel.onDeleteClick() },
            onBack = { viewModel.onBackClick() },
            onConfirmDelete = { viewModel.deleteMemeById() },
            onDeleteDismissed = viewModel::onDeleteDismissed,
            onRemoveWatermark = { viewModel.removeWatermark() },
            onItemSelected = { viewModel.onShareTargetClick(it) },
            onMoreShare = { viewModel.onMoreShareClick() },
        )
    }

    /**
     * Each check helper below throws at once when its condition fails and has no effect otherwise.
     */
    fun checkArgument(message: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(message)
        }
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Compares Looper objects: throws unless the calling thread's Looper is handler.looper, naming
     * both threads, or "null current looper" when the caller has none.
     */
    fun checkHandlerThread(handler: q0_2) {
        val looper = Looper.myLooper()
        if (looper != handler.looper) {
            val currentThreadName = if (looper != null) looper.thread.name else "null current looper"
            throw IllegalStateException(
                "Must be called on " + handler.looper.thread.name + " thread, but got " + currentThreadName + "."
            )
        }
    }

    fun checkMainThread(message: String) {
        // A thread without a Looper gets null from myLooper(), which never equals the main looper,
        // so it fails this check.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException(message)
        }
    }

    /**
     * TextUtils.isEmpty treats null and a zero-length string as empty; a string of only spaces
     * passes.
     */
    fun checkNotEmpty(string: String?) {
        if (TextUtils.isEmpty(string)) {
            throw IllegalArgumentException("Given String is empty or null")
        }
    }

    fun checkNotEmpty(message: String, string: String?) {
        if (TextUtils.isEmpty(string)) {
            throw IllegalArgumentException(message)
        }
    }

    fun checkNotMainThread(message: String) {
        // A thread without a Looper passes, since null never equals the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw IllegalStateException(message)
        }
    }

    fun checkNotNull(reference: Any?) {
        if (reference == null) {
            throw NullPointerException("null reference")
        }
    }

    fun checkNotNull(reference: Any?, message: String) {
        if (reference == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * A null message becomes the text "null", since toString on a null reference returns that
     * string.
     */
    fun checkState(message: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(message.toString())
        }
    }

    fun checkState(expression: Boolean) {
        if (!expression) {
            throw IllegalStateException()
        }
    }

    /**
     * Walks from this view up through parents that are Views and returns the first tag under
     * view_tree_saved_state_registry_owner that is a SavedStateRegistryOwner, so the nearest one
     * wins; a tag of another type is skipped, and the walk ends at the first parent that is not a
     * View, giving null if none matched.
     */
    fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? {
        return generateSequence(this) { view -> view.parent as? View }
            .mapNotNull { view -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner }
            .firstOrNull()
    }

    /**
     * API level 30 is Android 11 (R); true on that level and above.
     */
    fun isAtLeastR(): Boolean {
        return Build.VERSION.SDK_INT >= 30
    }

    /**
     * Returns, in the map's insertion order, the keys of arguments that are non-null, not nullable
     * and without a default, for which isArgumentMissing is true. Example: id required, name
     * nullable and page defaulted, with id absent, gives [id]; an entry whose value is null is
     * never reported.
     */
    fun LinkedHashMap<String, NavArgument?>.missingRequiredArguments(
        isArgumentMissing: (key: String) -> Boolean
    ): ArrayList<String> {
        // Arguments that are neither nullable nor have a default value
        val requiredArgumentKeys = filterValues { it != null && !it.isNullable && !it.isDefaultValuePresent }.keys
        return requiredArgumentKeys.filterTo(ArrayList()) { key -> isArgumentMissing(key) }
    }

    /**
     * Writes the tag the finder reads; passing null clears it, so lookups from this view carry on
     * to its ancestors.
     */
    fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
        setTag(R.id.view_tree_saved_state_registry_owner, owner)
    }
}

/**
 * Launches showMessage for message whenever it changes. The default snackbarHostState comes from a
 * CompositionLocal kept in CompositionLocals.locals under SnackbarHostState::class; the first call
 * that finds none creates one whose default is a new SnackbarHostState and stores it, so later
 * calls share that same CompositionLocal.
 */
@Composable
fun MessageScope.MessageEffect(
    message: Message,
    snackbarHostState: SnackbarHostState = run {
        // Looks up, or registers, the composition local provided for SnackbarHostState
        val locals = CompositionLocals.locals
        // The unchecked cast relies on the entry under SnackbarHostState::class holding a
        // CompositionLocal of that type.
        @Suppress("UNCHECKED_CAST")
        val local = locals[SnackbarHostState::class] as CompositionLocal<SnackbarHostState>?
            ?: compositionLocalOf(structuralEqualityPolicy()) { SnackbarHostState() }.also {
                locals[SnackbarHostState::class] = it
            }
        // With no provider above this point, reading current yields the default from the factory.
        local.current
    },
) {
    // Keyed on message: an unequal message cancels the running showMessage and starts a new one,
    // while an equal one keeps it running.
    LaunchedEffect(message) {
        showMessage(snackbarHostState, message)
    }
}

/**
 * Shows a tappable thumbnail in the Thumbnail state and otherwise a looping network video that is
 * composed only while the lifecycle is resumed, with a round sound toggle on the right edge.
 * height sets the toggle's circle in dp and height minus width sets its icon, 24 - 8 = 16dp by
 * default.
 */
@Composable
fun VideoPlayer(
    videoState: VideoState,
    aspectRatio: Float,
    onClick: () -> Unit,
    smallUrl: String,
    videoUrl: String,
    onUnMuteClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Float = 24F,
    width: Float = 8F
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Box {
            // Thumbnail shows the small image cropped to aspectRatio in a rounded card; tapping it
            // calls onClick.
            if (videoState == VideoState.Thumbnail) {
                val onThumbnailClick = remember(onClick) { { onClick() } }
                Card(
                    modifier = Modifier
                        .aspectRatio(aspectRatio)
                        .clickable(onClick = onThumbnailClick),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    AsyncImage(
                        model = smallUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            } else {
                // playing starts false and follows the lifecycle through the onBack and onHome
                // slots of RegisterBackHandler: ON_RESUME sets it true and ON_PAUSE false. Leaving
                // this branch discards playing and removes the observer.
                val playing = remember { mutableStateOf(false) }
                // Remembered without keys, these lambdas keep one identity for the life of this
                // branch.
                val onResumed = remember { { playing.value = true } }
                val onPaused = remember { { playing.value = false } }
                MemeScreens2.RegisterBackHandler(onResumed, onPaused)

                // The player exists only while playing is true, so a pause removes it from the
                // composition and a resume builds it again from videoUrl.
                if (playing.value) {
                    val mediaItems = listOf(VideoPlayerMediaItem.NetworkMediaItem(videoUrl))
                    val onVideoClick = remember(onClick) { { onClick() } }
                    // autoPlay starts playback once composed, RepeatMode.ALL loops it, and only
                    // the Muted state sets volume to 0.
                    ComposeVideoPlayer(
                        modifier = Modifier
                            .aspectRatio(aspectRatio)
                            .align(Alignment.Center)
                            .clickable(onClick = onVideoClick),
                        mediaItems = mediaItems,
                        handleLifecycle = true,
                        autoPlay = true,
                        usePlayerController = false,
                        controllerConfig = VideoPlayerControllerConfig(
                            false, false, false, true, false, false, false, false, false, false, 0, false
                        ),
                        repeatMode = RepeatMode.ALL,
                        volume = if (videoState == VideoState.Muted) 0F else 1F,
                        enablePip = false,
                        enablePipWhenBackPressed = false,
                    )
                } else {
                    // An empty full-size box holds the slot while paused.
                    Box(modifier = Modifier.fillMaxSize())
                }
            }
        }

        // Sound toggle
        val interactionSource = remember { MutableInteractionSource() }
        val onSoundClick = remember(onUnMuteClick) { { onUnMuteClick() } }
        // indication = null drops the press ripple on the 48dp touch target while keeping it
        // clickable.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(48.dp)
                .padding(4.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onSoundClick)
        ) {
            // The visible circle is height dp wide, aligned to the end inside the 4dp-padded
            // target, with a 70% black background clipped to a circle.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(height.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.7F), RectangleShape)
            ) {
                // UnMuted shows a looping audio-wave animation at double speed; every other state,
                // Thumbnail included, shows the static sound-off icon.
                if (videoState == VideoState.UnMuted) {
                    // value is null until the raw resource is parsed; LottieAnimation accepts null
                    // and draws nothing until then.
                    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.icon_audio_wave)).value
                    LottieAnimation(
                        composition,
                        Modifier
                            .align(Alignment.Center)
                            .size((height - width).dp),
                        speed = 2F,
                        iterations = LottieConstants.IterateForever
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.sound_off),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size((height - width).dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}
