/*
 * Builds the Compose pieces of a meme camera flow: a gradient header that stacks a
 * face-positioning guide over shutter controls, plus a GIF search field and a title header.
 * Alongside them sit standalone helpers that throw on failed preconditions, blend ARGB colors
 * through linear light and fill "%s" placeholders. Other helpers look up cursor columns with a
 * backtick fallback, emit timed segments in order with optional wrap-around, and rank paging
 * states. The rest map a stored meme to the Meme model and assemble a request queue from a cache
 * and a network stack. GradientHeader wires ShutterControls and CameraFaceGuide together, and the
 * UI functions pass click and text callbacks straight through from their callers.
 */
package app.meme.ui

import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.annotation.ColorInt
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import meme.AnimatedMemeType
import meme.Meme
import meme.MemeText
import meme.StillMemeType
import app.meme.MemeWithTexts
import app.theme.TextStyles
import com.garviria.aimeme.R
import com.google.android.gms.internal.ads.w50
import com.google.android.gms.internal.ads.zu_2
import app.paging.q0_2
import app.paging.t4_2
import app.paging.u4_2
import app.paging.v4_2
import java.util.LinkedHashMap
import kotlin.math.pow
import kotlin.math.roundToInt

private const val FORMAT_MODE_MASK = 255
private const val FORMAT_COLOR_SHIFT = 24
private const val FORMAT_COLOR_BITS = 8

@Composable
fun ShutterControls(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onGalleryClick: () -> Unit,
    onShutterClick: () -> Unit,
    onSwitchCameraClick: () -> Unit
) {
    val shutterBrush = rememberAnimatedGradient(78f, 78f, "Shutter Animation")
    // The Box overlays its children by alignment: the gallery button at the start edge, the
    // shutter circle in the center and, when enabled, the switch-camera button at the end edge.
    // The shutter has no icon; it is only the circle drawn behind a clickable 78dp area.
    Box(modifier = modifier) {
        IconButton(
            onClick = { onGalleryClick() },
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterStart)
        ) {
            Icon(imageVector = Icons.Default.Add, contentDescription = null)
        }

        // Shutter button
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(78.dp)
                .clickable(onClick = { onShutterClick() })
                .drawBehind { drawCircle(brush = shutterBrush) }
        )

        // Switch camera button
        if (enabled) {
            // When enabled is false the switch-camera button is left out of composition entirely,
            // not shown disabled, so the end slot stays empty.
            IconButton(
                onClick = { onSwitchCameraClick() },
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterEnd)
            ) {
                Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
            }
        }
    }
}

@Composable
fun GradientHeader(
    enabled: Boolean,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    width: Float = LocalConfiguration.current.screenWidthDp.toFloat(),
    onGalleryClick: () -> Unit = {},
    onShutterClick: () -> Unit = {},
    onSwitchCameraClick: () -> Unit = {}
) {
    // width defaults to the screen width in dp, while the gradient height is always the fixed 150,
    // independent of the Box's measured size.
    val gradientBrush = rememberAnimatedGradient(width, 150f, "Primary Gradient")
    Box(
        modifier = modifier
            .drawBehind { drawRect(brush = gradientBrush) }
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CameraFaceGuide(modifier = Modifier.fillMaxWidth())

            // The shutter callback is wrapped so taps while isVisible is false are dropped;
            // gallery and switch-camera taps pass straight through.
            ShutterControls(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                enabled = enabled,
                onGalleryClick = onGalleryClick,
                onShutterClick = { if (isVisible) onShutterClick() },
                onSwitchCameraClick = onSwitchCameraClick,
            )
        }
    }
}

@Composable
fun ContentSurface(modifier: Modifier = Modifier) {
    Surface(modifier = modifier) {
    }
}

@Composable
fun CameraFaceGuide(modifier: Modifier = Modifier) {
    // Fixed vertical rhythm: a 32dp top gap, the 58dp image, an 8dp gap, the 28dp-tall centered
    // heading, another 8dp gap, then the hint text at 70% of the onSurface alpha.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        Image(
            painter = painterResource(R.drawable.sample_photo),
            contentDescription = null,
            modifier = Modifier.height(58.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))

        Box(
            modifier = Modifier.height(28.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Look directly into the camera",
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = TextStyles.Body16Regular,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "For best results, place the face completely within the virtual frame, without covering the face, forehead, and eyes.",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = TextStyles.Body14Regular,
        )
    }
}

@Composable
fun SearchGifScreen(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    query: String = "Search Tenor and GIPHY",
    state: FocusRequester = remember { FocusRequester() },
    pagingState: TextFieldValue = remember { TextFieldValue() },
    onQueryChanged: (TextFieldValue) -> Unit = {},
    onClose: () -> Unit = {},
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Keyed on Unit, the effect runs once when the field first enters composition, so focus is
    // requested only if enabled was true at that moment; later changes to enabled do not request
    // it again.
    LaunchedEffect(Unit) {
        if (enabled) {
            state.requestFocus()
        }
    }

    // Every IME action dismisses the keyboard and drops the focus
    val keyboardAction: KeyboardActionScope.() -> Unit = {
        state.freeFocus()
        keyboardController?.hide()
        focusManager.clearFocus()
    }

    BasicTextField(
        value = pagingState,
        onValueChange = onQueryChanged,
        modifier = modifier
            .height(36.dp)
            .fillMaxWidth()
            .focusRequester(state)
            .background(Color(0x14FFFFFF), RoundedCornerShape(4.dp)),
        textStyle = TextStyles.Body.copy(color = Color.White),
        keyboardActions = KeyboardActions(
            onDone = keyboardAction,
            onGo = keyboardAction,
            onNext = keyboardAction,
            onPrevious = keyboardAction,
            onSearch = keyboardAction,
            onSend = keyboardAction,
        ),
        singleLine = true,
        cursorBrush = SolidColor(Color.White),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                // query is shown only as placeholder text while the field is empty; it never
                // becomes the field's value.
                if (pagingState.text.isEmpty()) {
                    Text(text = query, color = Color.White.copy(alpha = 0.5f))
                }
                innerTextField()
                // The close icon appears only once there is text, and it only calls onClose, so
                // clearing the text is left to the caller through pagingState.
                if (pagingState.text.isNotEmpty()) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable(onClick = onClose)
                    )
                }
            }
        }
    )
}

@Composable
fun MemeTitleHeader(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the image whatever height the Column has left after the spacer and
        // title, and FillWidth scales it to the available width.
        Image(
            painter = painterResource(R.drawable.dark_mode_02),
            contentDescription = null,
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Title and subtitle
        val title = buildAnnotatedString {
            // Only "Custom Memes" gets the gradient brush; the appended tagline uses the Text's
            // plain white color.
            withStyle(SpanStyle(brush = rememberTextGradient(400f, 26f))) {
                append("Custom Memes")
            }
            append(" Upload, Swap, Laugh, Repeat!")
        }

        Text(
            text = title,
            modifier = Modifier.width(308.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyles.Headline.copy(fontSize = 26.sp),
        )
    }
}

/**
 * A null value passes; only an explicit false throws, and that exception carries no message.
 */
fun requireTrue(value: Boolean?) {
    if (value != null && !value) {
        throw IllegalArgumentException()
    }
}

fun checkArgument(errorMessage: String, value: Boolean) {
    if (!value) {
        throw IllegalArgumentException(errorMessage)
    }
}

/**
 * The message is formatted only on failure, so formatting work happens just when the exception is
 * thrown.
 */
fun checkArgumentFormat(value: Boolean, format: String, vararg args: Any?) {
    if (!value) {
        throw IllegalArgumentException(formatMessage(format, *args))
    }
}

/**
 * On failure it throws whatever z5.z0_2.a builds from errorMessage and a null second argument.
 */
@Throws(z5.z0_2::class)
fun requireValid(errorMessage: String, value: Boolean) {
    if (!value) {
        throw z5.z0_2.a(errorMessage, null)
    }
}

/**
 * Unlike the standard requireNotNull, this throws NullPointerException and returns nothing, so
 * callers do not get a smart-cast value back.
 */
fun requireNonNull(value: Any?, errorMessage: String) {
    if (value == null) {
        throw NullPointerException(errorMessage)
    }
}

fun requireState(value: Boolean) {
    if (!value) {
        throw IllegalStateException()
    }
}

/**
 * Interpolates between two ARGB colors in linear sRGB space.
 */
@ColorInt
fun lerpColor(fraction: Float, @ColorInt start: Int, @ColorInt stop: Int): Int {
    // Each channel is unpacked; red, green and blue are converted to linear light, interpolated,
    // then converted back, while alpha is interpolated directly. fraction is used as given,
    // without clamping. Example: fraction 0.5 between opaque black 0xFF000000 and opaque white
    // 0xFFFFFFFF gives linear 0.5, which converts back to about 0.735. Times 255 that rounds to
    // 188, so the result is 0xFFBCBCBC rather than the 0xFF808080 a plain sRGB blend would give.
    if (start == stop) return start

    val ia0 = ((start shr 24) and FORMAT_MODE_MASK).toFloat() / 255.0f
    val ir0 = srgbToLinear(((start shr 16) and FORMAT_MODE_MASK).toFloat() / 255.0f)
    val ig0 = srgbToLinear(((start shr 8) and FORMAT_MODE_MASK).toFloat() / 255.0f)
    val ib0 = srgbToLinear(((start) and FORMAT_MODE_MASK).toFloat() / 255.0f)
    val ia1 = ((stop shr 24) and FORMAT_MODE_MASK).toFloat() / 255.0f
    val ir1 = srgbToLinear(((stop shr 16) and FORMAT_MODE_MASK).toFloat() / 255.0f)
    val ig1 = srgbToLinear(((stop shr 8) and FORMAT_MODE_MASK).toFloat() / 255.0f)
    val ib1 = srgbToLinear(((stop) and FORMAT_MODE_MASK).toFloat() / 255.0f)

    val a = (ia1 - ia0) * fraction + ia0
    val r = (ir1 - ir0) * fraction + ir0
    val g = (ig1 - ig0) * fraction + ig0
    val b = (ib1 - ib0) * fraction + ib0

    val r8 = (linearToSrgb(r) * 255.0f).roundToInt()
    val g8 = (linearToSrgb(g) * 255.0f).roundToInt()
    val b8 = (linearToSrgb(b) * 255.0f).roundToInt()

    // The shifts place alpha at bit 24, red at 16 (24 minus 8), green at 8 and blue at 0, matching
    // the layout the unpacking above read.
    val a8 = (a * 255.0f).roundToInt()
    val colorDiff =
        (((a8 shl FORMAT_COLOR_SHIFT) or (r8 shl (FORMAT_COLOR_SHIFT - FORMAT_COLOR_BITS)) or
                (g8 shl FORMAT_COLOR_BITS) or
                b8))

    return colorDiff
}

/**
 * Piecewise sRGB decode: inputs up to 0.04045 lie on the linear toe and are divided by 12.92,
 * larger ones go through the 2.4 power curve, so 0.5 becomes about 0.214. modeMask only records
 * which branch applies.
 */
fun srgbToLinear(srgb: Float): Float {
    val modeMask = if (srgb <= 0.04045f) 0 else 1
    return if (modeMask == 0) {
        srgb / 12.92f
    } else {
        (((srgb + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316)).toFloat()
    }
}

/**
 * Inverse of srgbToLinear: up to 0.0031308 it scales by 12.92, above that it applies 1.055 times
 * the 1/2.4 power minus 0.055, so linear 0.214 returns to about 0.5.
 */
fun linearToSrgb(linear: Float): Float =
    if (linear <= 0.0031308f) {
        linear * 12.92f
    } else {
        (1.0549999475479126 * linear.toDouble().pow(0.4166666567325592) -
                0.054999999701976776).toFloat()
    }

/**
 * Replaces each "%s" in order with the next argument; other format specifiers are copied
 * literally. Leftover arguments go in square brackets, and unused placeholders stay as "%s".
 * Trace: formatMessage("x=%s", 1, 2, 3) fills the one placeholder with 1, finds no more, copies
 * the empty rest of the template, then appends " [2, 3]" to give "x=1 [2, 3]". A null argument is
 * appended as "null".
 */
fun formatMessage(template: String, vararg args: Any?): String {
    val format = template
    val messageBuilder = StringBuilder(format.length + args.size * 16)

    var templateStart = 0
    var i = 0
    while (i < args.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) break

        messageBuilder.append(template, templateStart, placeholderStart)
        messageBuilder.append(args[i])
        // Skip the two characters of "%s" so the next search starts after this placeholder.
        templateStart = placeholderStart + 2
        i++
    }

    // if we run out of placeholders, append the extra args in square braces
    messageBuilder.append(template, templateStart, template.length)
    if (i < args.size) {
        messageBuilder.append(" [")
        messageBuilder.append(args[i])
        i++
        while (i < args.size) {
            messageBuilder.append(", ").append(args[i])
            i++
        }
        messageBuilder.append(']')
    }

    return messageBuilder.toString()
}

private const val TAG = "RoomCursorUtil"
/**
 * Tries the name as given, then wrapped in backticks, so "id" also matches a column reported as
 * "`id`"; -1 means neither form exists.
 */
fun findColumnIndex(c: Cursor, name: String): Int {
    val index = c.getColumnIndex(name)
    return if (index >= 0) {
        index
    } else {
        val wrappedIndex = c.getColumnIndex("`$name`")
        if (wrappedIndex >= 0) {
            wrappedIndex
        } else {
            -1
        }
    }
}

/**
 * Returns the column index of the given column name in the cursor. An `IllegalArgumentException` is
 * thrown if the cursor does not have a column for the given name.
 */
fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    val index = findColumnIndex(c, name)
    if (index >= 0) {
        return index
    }
    val availableColumns =
        try {
            // Log original exception that caused querying column names to fail into logcat to give
            // some indication.
            c.columnNames.joinToString()
        } catch (e: Exception) {
            // If listing the columns fails, the list becomes "unknown", so the
            // IllegalArgumentException below is still thrown with the missing name instead of this
            // secondary failure.
            Log.d(TAG, "Cannot collect column names for debug purposes", e)
            "unknown"
        }
    throw IllegalArgumentException(
        "column '$name' does not exist. Available columns: $availableColumns"
    )
}

/**
 * The segment starts at b(index), and its items come from c at that start. An empty list returns
 * before the last-index check, so index d()-1 passes quietly only when its items are empty.
 * Otherwise it throws, since no b(index + 1) exists to end it. The emitted duration is b(index +
 * 1) minus b(index).
 */
fun emitSegment(subtitle: q7.e_2, index: Int, output: c6.f_2<q7.a_2>) {
    val segStart = subtitle.b(index)
    val items = subtitle.c(segStart)
    if (items.isEmpty()) {
        return
    }
    if (index == subtitle.d() - 1) {
        throw IllegalStateException()
    }
    val segEnd = subtitle.b(index + 1)
    emitter@ run {
        output.b(q7.a_2(items, segStart, segEnd - subtitle.b(index)))
    }
}

/**
 * Emits the entries from the start time to the end and, when options.b is set, the earlier entries
 * after them, splitting the entry that holds the start time. Example: d() = 3, b(0..2) = 0, 10,
 * 20, empty c(20), a(15) = 2, non-empty c(15) and options.a = 15. A partial (15, 5) is emitted and
 * index 2 returns empty. With options.b, index 0 then gives (0, 10), and the tail gives (c(15),
 * 10, 5).
 */
fun emitSegments(subtitle: q7.e_2, options: q7.l_2, output: c6.f_2<q7.a_2>) {
    val startTime = options.a
    // -9223372036854775807 marks an unset start time
    var startIndex: Int
    if (startTime == -9223372036854775807L) {
        startIndex = 0
    } else {
        startIndex = subtitle.a(startTime)
        // A result of -1 sets startIndex to d(), so the forward loop is skipped; if the previous
        // entry's b equals startTime exactly, that entry is used instead.
        if (startIndex == -1) {
            startIndex = subtitle.d()
        } else if (startIndex > 0 && subtitle.b(startIndex - 1) == startTime) {
            startIndex--
        }
    }

    var emittedPartial = false
    // The partial piece is emitted only when c(startTime) is non-empty, startIndex is in range and
    // startTime falls strictly before b(startIndex); the flag records this for the wrap-around
    // below.
    if (startTime != -9223372036854775807L) {
        val items = subtitle.c(startTime)
        val nextStart = subtitle.b(startIndex)
        if (!items.isEmpty() && startIndex < subtitle.d()) {
            val partialStart = options.a
            if (partialStart < nextStart) {
                output.b(q7.a_2(items, partialStart, nextStart - partialStart))
                emittedPartial = true
            }
        }
    }

    // This loop reaches index d()-1, so emitSegment must find empty items there or it throws
    // IllegalStateException.
    var index = startIndex
    while (index < subtitle.d()) {
        emitSegment(subtitle, index, output)
        index++
    }

    if (options.b) {
        if (emittedPartial) {
            // Stepping back one excludes the entry that the partial piece split from the loop,
            // because its earlier part is emitted separately afterwards as the span from
            // b(startIndex) to startTime.
            startIndex--
        }
        for (earlierIndex in 0 until startIndex) {
            emitSegment(subtitle, earlierIndex, output)
        }
        if (emittedPartial) {
            output.b(
                q7.a_2(
                    subtitle.c(startTime),
                    subtitle.b(startIndex),
                    startTime - subtitle.b(startIndex)
                )
            )
        }
    }
}

/**
 * Checks run in order: a null previous returns true; a u4_2 previous with a t4_2 receiver returns
 * true; the reverse pairing returns false. Otherwise the result is true if c or d differ from
 * previous, or if previous.a(loadType) is larger. Two states with equal c, d and a values return
 * false.
 */
fun v4_2.shouldPrioritizeOver(previous: v4_2?, loadType: q0_2): Boolean {
    return previous == null ||
            (previous is u4_2 && this is t4_2) ||
            (!(this is u4_2 && previous is t4_2) &&
                    (this.c != previous.c || this.d != previous.d ||
                            previous.a(loadType) > this.a(loadType)))
}

fun MemeWithTexts.toMeme(): Meme {
    val entity = meme
    // Each stored text is copied field by field into a MemeText, keeping the list order.
    val memeTexts = texts.map { MemeText(it.text, it.position, it.size, it.style) }
    val mimeType = entity.mimeType
    // The type comes from an exact, case-sensitive match on mimeType: "image/jpeg" is still;
    // "image/webp", "image/gif" and "video/mp4" are animated; anything else, such as "image/png",
    // throws IllegalStateException.
    val type: MemeType = when (mimeType) {
        "image/jpeg" -> StillMemeType(mimeType)
        "image/webp", "image/gif", "video/mp4" -> AnimatedMemeType(mimeType)
        else -> throw IllegalStateException("Unknown template type: ${entity.templateType}")
    }
    return Meme(
        entity.id,
        entity.templateId,
        entity.imageUri,
        entity.thumbnailUri,
        entity.previewUri,
        entity.width,
        entity.height,
        memeTexts,
        type,
        entity.title,
        entity.isFavorite,
        entity.sourceUri
    )
}

fun newRequestQueue(context: Context): y.n_2 {
    val stack = com.google.android.gms.internal.ads.f_2()
    val network = zu_2(stack)
    // The application context is used so that the supplier does not keep the given context alive
    // if it is an Activity.
    val applicationContext = context.applicationContext
    val cacheDirSupplier = w50(applicationContext)
    val cache = com.google.android.gms.internal.ads.n5_2()
    // accessOrder true makes the map iterate from the least to the most recently accessed entry;
    // 16 and 0.75 are the usual initial capacity and load factor.
    cache.c = LinkedHashMap(16, 0.75f, true)
    cache.a = 0L
    cache.d = cacheDirSupplier
    // 5 MB disk cache
    cache.b = 5242880
    // The queue receives the configured cache and the network that wraps the stack, and g() is
    // called on it before it is returned.
    val queue = y.n_2(cache, network)
    queue.g()
    return queue
}
