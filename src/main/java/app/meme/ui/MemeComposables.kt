/*
 * Helpers for the meme screens. The composables wrap meme content in a box, a dialog or a surface
 * and pass their callbacks through unchanged, and rememberRepeatableAnimation returns a remembered
 * animation state whose speed follows the system animator scale. The other functions each stand
 * alone: a Deferred-to-ListenableFuture bridge, directory creation, a one-entry key list that
 * falls back to a SHA-1 Base64 hash, and mappings of ad request data to strings or category
 * numbers. readSeekTable fills two parallel arrays from mediaHeaderReader until the table size
 * runs out or a -1 sample number appears. No state is shared between the functions.
 */
package app.meme.ui

import adclient.AdClientRegistry
import adclient.AdRequestData
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.concurrent.futures.CallbackToFutureAdapter
import animation.AnimatableProgressState
import animation.AnimationProgressState
import animation.RestartMode
import app.face2.DetectedFace
import app.theme.TextStyles
import app.util.HashSource
import com.google.android.gms.internal.ads.ka0
import com.google.android.gms.internal.ads.lo0
import com.google.android.gms.internal.ads.pa0
import com.google.android.gms.internal.ads.qr_2
import com.google.android.gms.internal.ads.td_2
import com.google.android.gms.internal.ads.w50
import com.google.android.gms.internal.ads.yo0
import com.google.common.util.concurrent.ListenableFuture
import composition.AnimationComposition
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import meme.Meme
import pager.MemePagerState
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

@Composable
internal fun MemePagerItem(
    meme: Meme,
    index: Int,
    pagerState: MemePagerState,
    isScrolling: Boolean,
    modifier: Modifier = Modifier,
    onModifyClick: () -> Unit = {}
) {
    // The share URI's string form is rebuilt on each recomposition and passed down as the tooltip
    // text for the item content.
    val scrollingAccessibilityTooltip = meme.getShareUri().toString()
    Box(
        modifier = modifier.wrapContentSize()
    ) {
        MemePagerItemContent(
            meme = meme,
            index = index,
            pagerState = pagerState,
            isScrolling = isScrolling,
            onModifyClick = onModifyClick,
            scrollingAccessibilityTooltip = scrollingAccessibilityTooltip
        )
    }
}

@Composable
internal fun IconTextButton(
    @DrawableRes icon: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes after padding, so the 16dp horizontal padding lies outside the clickable
    // area, while the 48dp minimum height from heightIn still applies to it.
    Row(
        modifier = modifier
            .heightIn(min = 48.dp)
            .padding(horizontal = 16.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description; the Text beside it supplies the row's readable
        // label.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            style = TextStyles.Subtitle14SemiBold
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MemeActionMenu(
    meme: Meme,
    onDismiss: () -> Unit,
    onShare: () -> Unit,
    onDelete: () -> Unit,
    onDownload: () -> Unit,
    modifier: Modifier = Modifier
) {
    BasicAlertDialog(
        onDismissRequest = { onDismiss() },
        modifier = modifier,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        MainScreenContent(
            meme = meme,
            onShare = onShare,
            onDelete = onDelete,
            onDownload = onDownload
        )
    }
}

@Composable
internal fun MemeActionSurface(
    meme: Meme,
    modifier: Modifier = Modifier,
    onShareClick: () -> Unit = {},
    onSaveClick: () -> Unit = {},
    onStartEditMeme: () -> Unit = {},
) {
    Surface(
        shape = RoundedCornerShape(8.dp)
    ) {
        // The caller's modifier goes to MemeActionList inside the Surface, not to the Surface
        // itself, so it shapes the list within the 8dp rounded corners.
        MemeActionList(
            modifier = modifier,
            meme = meme,
            onSaveClick = onSaveClick,
            onStartEditMeme = onStartEditMeme,
            onShareClick = onShareClick
        )
    }
}

@Composable
fun rememberRepeatableAnimation(
    key: AnimationComposition?,
    initiallyPlaying: Boolean = true,
    reverseOnRepeat: Boolean = true,
    pauseAtEnd: Boolean = false,
    speed: Float = 1.0f,
    iterations: Int = 1,
    restartMode: RestartMode? = RestartMode.Immediately
): AnimationProgressState {
    // Both checks throw IllegalArgumentException before any state is remembered, so a NaN or
    // infinite speed never reaches realSpeed.
    require(iterations > 0) {
        "Iterations must be a positive number ($iterations)."
    }

    require(!speed.isInfinite() && !speed.isNaN()) {
        "Speed must be a finite number. It is $speed."
    }

    // remember keeps the same AnimatableProgressState and playing flag across recompositions, so
    // callers get one stable object.
    val animationControl = remember { AnimatableProgressState() }
    val mIsPlaying = remember { mutableStateOf(initiallyPlaying) }

    // Playback speed is divided by the system animator duration scale.
    val mContext = LocalContext.current
    val mDurationScale =
        Settings.Global.getFloat(mContext.contentResolver, "animator_duration_scale", 1f)

    // Example: a speed of 1.0 with a system scale of 0.5 gives realSpeed 2.0, and with a scale of
    // 2.0 gives 0.5. The setting is read again on every recomposition.
    val realSpeed = speed / mDurationScale

    // The effect restarts only when key, initiallyPlaying, realSpeed or iterations change. The
    // block captures reverseOnRepeat, pauseAtEnd and restartMode at launch, so new values for them
    // are used only after such a restart.
    LaunchedEffect(key, initiallyPlaying, null, realSpeed, iterations) {
        runAnimation(
            initiallyPlaying,
            reverseOnRepeat,
            animationControl,
            key,
            iterations,
            pauseAtEnd,
            realSpeed,
            restartMode,
            false,
            mIsPlaying
        )
    }
    return animationControl
}

@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> {
    // The future completes from the Deferred's completion handler. A null cause means success, so
    // getCompleted() returns the value without throwing; any other cause, cancellation included,
    // becomes the future's exception. The returned string only labels the future for debugging.
    return CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { cause ->
            if (cause == null) {
                completer.set(getCompleted())
            } else {
                completer.setException(cause)
            }
        }
        "Deferred.asListenableFuture"
    }
}

fun ensureDirectoryExists(location: File) {
    // Throws only when the path was missing, mkdirs failed and it still isn't a directory. If
    // mkdirs returns false because the directory appeared in the meantime, isDirectory lets the
    // call pass.
    if (!location.exists() && !location.mkdirs() && !location.isDirectory) {
        throw IOException("Could not create directory at $location")
    }
}

fun buildKeyList(keyWrapper: HashSource): ArrayList<String> {
    try {
        val keyList = ArrayList<String>(1)
        // When isPresent is true the text is used as the key as it stands; otherwise the same text
        // is hashed. Either way the list holds exactly one entry.
        val key = if (keyWrapper.isPresent) keyWrapper.text() else sha1Base64(keyWrapper)
        keyList.add(key)
        return keyList
    } catch (e: UnsupportedEncodingException) {
        // The checked UnsupportedEncodingException declared by sha1Base64 is rethrown unchecked,
        // so callers need no throws clause.
        throw RuntimeException(e)
    }
}

fun DetectedFace.Companion.createSampleItems(): List<DetectedFace> {
    // All three samples share the same empty landmark list, Uri.EMPTY positions and a 100x100 box
    // at the origin; only the UUID's second half (1, 2, 3) differs.
    val landmarks = emptyList<Any>()
    val landmarkPositions = Uri.EMPTY
    val item1 =
        DetectedFace(UUID(1, 1), Rect(0, 0, 100, 100), landmarks, landmarkPositions, landmarkPositions)
    val item2 =
        DetectedFace(UUID(1, 2), Rect(0, 0, 100, 100), landmarks, landmarkPositions, landmarkPositions)
    val item3 =
        DetectedFace(UUID(1, 3), Rect(0, 0, 100, 100), landmarks, landmarkPositions, landmarkPositions)
    return listOf(item1, item2, item3)
}

@Throws(UnsupportedEncodingException::class)
fun sha1Base64(keyWrapper: HashSource): String {
    // The text is encoded as UTF-8 before hashing, so a given string always yields the same digest
    // whatever the platform's default charset is.
    val bytes = keyWrapper.text().toByteArray(Charsets.UTF_8)
    return try {
        // A missing SHA-1 implementation raises NoSuchAlgorithmException, which is rethrown below
        // as an unchecked RuntimeException.
        val digest = MessageDigest.getInstance("SHA-1")
        digest.update(bytes, 0, bytes.size)
        Base64.encodeToString(digest.digest(), 11)
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException(e)
    }
}

fun parseRequesterType(requesterTypeString: String?): String? {
    // TextUtils.isEmpty covers both null and "", so either one yields "unspecified".
    if (TextUtils.isEmpty(requesterTypeString)) {
        return "unspecified"
    }
    // Known names map to their digit, so "requester_type_4" becomes "4"; any other non-empty value
    // is returned unchanged.
    val result = when (requesterTypeString) {
        "requester_type_0" -> "0"
        "requester_type_1" -> "1"
        "requester_type_2" -> "2"
        "requester_type_3" -> "3"
        "requester_type_4" -> "4"
        "requester_type_5" -> "5"
        "requester_type_6" -> "6"
        "requester_type_7" -> "7"
        "requester_type_8" -> "8"
        else -> requesterTypeString
    }
    return result
}

fun readSeekTable(mediaHeaderReader: lo0): w50 {
    mediaHeaderReader.f(1)
    val seekTableCapacity = mediaHeaderReader.p()
    // startPosition records mediaHeaderReader.b before any points are read, for the final
    // adjustment below.
    val startPosition = mediaHeaderReader.b
    // Each seek point takes 18 bytes; a sample number of -1 ends the table.
    val segmentSize = seekTableCapacity / 18
    var pointSampleNumbers = LongArray(segmentSize)
    var pointOffsets = LongArray(segmentSize)
    // Example: a capacity of 54 gives 3 slots. If the second sample number read is -1, both arrays
    // are cut to length 1 and the loop stops.
    for (seekPointCount in 0 until segmentSize) {
        val sampleNumber = mediaHeaderReader.u()
        if (sampleNumber == -1L) {
            pointSampleNumbers = pointSampleNumbers.copyOf(seekPointCount)
            pointOffsets = pointOffsets.copyOf(seekPointCount)
            break
        }
        pointSampleNumbers[seekPointCount] = sampleNumber
        pointOffsets[seekPointCount] = mediaHeaderReader.u()
        mediaHeaderReader.f(2)
    }
    // The value passed is startPosition + seekTableCapacity minus the current b. For example, a
    // start of 10, a capacity of 54 and b at 40 give 24, so the amount depends on how far the loop
    // got. Any remainder of the capacity not divisible by 18 is included.
    mediaHeaderReader.f((startPosition.toLong() + seekTableCapacity - mediaHeaderReader.b).toInt())
    return w50(2, pointSampleNumbers, pointOffsets)
}

fun getQueryInfoType(queryInfo: AdRequestData): String? {
    val queryInfoExtras = queryInfo.extras
    // Missing extras yield "unspecified". With extras present, the result comes straight from
    // getString, so it may be null.
    if (queryInfoExtras == null) {
        return "unspecified"
    }
    val queryInfoType = queryInfoExtras.getString("query_info_type")
    return queryInfoType
}

fun logAnalyticsEvent(useCase: pa0, eventName: ka0, name: String, vararg params: Pair<Any, Any>) {
    // Logging runs only while the flag is enabled.
    if (!(AdClientRegistry.instance.flags.read(td_2.c6) as Boolean)) {
        return
    }
    // reportEvent runs inside the task given to qr_2.a.execute rather than directly, and receives
    // the vararg params as an array.
    qr_2.a.execute { reportEvent(useCase, eventName, name, params) }
}

fun getRequestCategory(request: yo0): Int {
    // If request.q is set the result is 2, whatever the signals are. Otherwise the result is 1
    // with neither signal, 5 with both, 3 with only appSignal and 4 with only userSignal.
    if (request.q) {
        return 2
    }
    val signals = request.d
    val appSignal = signals.appSignal
    val userSignal = signals.userSignal
    if (appSignal == null && userSignal == null) {
        return 1
    }
    if (appSignal != null && userSignal != null) {
        return 5
    }
    if (appSignal != null) {
        return 3
    }
    return 4
}
