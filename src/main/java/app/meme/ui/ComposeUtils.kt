package app.meme.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcelable
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.export.TextPaintStyler
import app.face2.DetectedFace
import meme.Meme
import app.selnetor.TextPaintConfigurer
import app.nav.route.NavArgumentConfigurator
import app.navigation.BottomNavigationItem
import app.navigation2.ValueViewModel
import app.navigation2.ViewModelFactory
import app.photo.PhotoPickerViewModel
import app.photo2.rememberTakePhotoLauncher
import app.sheet.BottomSheetVisibility
import app.theme.TextStyles
import com.garviria.aimeme.R
import com.google.android.gms.internal.ads.ss_2
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import java.io.Serializable
import java.util.concurrent.ScheduledExecutorService

@JvmField
var executor: ScheduledExecutorService? = null

@Composable
fun FaceThumbnail(
    face: DetectedFace,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    val imageSize = 80.dp
    val gradientBrush = rememberGradientBrush(imageSize, imageSize)

    Box(modifier = modifier.size(imageSize)) {
        if (selected) {
            // selected state overlay
            Icon(
                painter = painterResource(R.drawable.face_selected_state),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    // alpha just below 1 keeps the layer offscreen, so the gradient blend only tints the icon
                    .graphicsLayer(alpha = 0.99f)
                    .drawWithContent {
                        drawContent()
                        // SrcAtop paints the gradient only where the icon already has pixels.
                        drawRect(brush = gradientBrush, blendMode = BlendMode.SrcAtop)
                    },
            )
        }

        // Drawn after the overlay so it sits on top; the 10 dp padding leaves the overlay visible
        // around the circle.
        GlideImage(
            imageModel = { face.image },
            modifier = Modifier
                .padding(10.dp)
                .clip(CircleShape)
                .aspectRatio(1f),
            imageOptions = ImageOptions(contentScale = ContentScale.Crop),
            previewPlaceholder = R.drawable.tom_and_jerry,
        )
    }
}

@Composable
fun BottomNavBar(
    selectedBottomNavigationItem: BottomNavigationItem,
    modifier: Modifier = Modifier,
    onSelect: (navItemIndex: Int) -> Unit = {},
) {
    BottomAppBar(
        actions = {
            BottomNavigationItem.entries.forEachIndexed { index, item ->
                IconTextButton(
                    enabled = item == selectedBottomNavigationItem,
                    iconRes = item.iconRes,
                    text = stringResource(item.titleRes),
                    onClick = { onSelect(index) },
                )
            }
        },
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    0f to Color.Black.copy(alpha = 0f),
                    0.5f to Color.Black.copy(alpha = 1f),
                    1f to Color.Black,
                )
            )
            .padding(top = 16.dp),
        containerColor = Color.Transparent,
    )
}

@Composable
fun IconTextButton(
    enabled: Boolean,
    iconRes: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val size = 24.dp

    val gradientBrush = rememberGradientBrush(size, size)

    Column(
        modifier = modifier
            .clip(CircleShape)
            .clickable { onClick() }
            .width(64.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = if (enabled) Modifier.gradientForeground(gradientBrush) else Modifier,
            tint = Color(0xFFA0A0A0),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = text,
            modifier = if (enabled) Modifier.gradientForeground(gradientBrush) else Modifier,
            color = Color(0xFFA0A0A0),
            fontWeight = FontWeight.SemiBold,
            style = TextStyles.Overline8Medium,
        )
    }
}

@Composable
fun AutoSizeText(
    text: String,
    textSize: Float,
    modifier: Modifier = Modifier,
    onMeasured: (Float) -> Unit = { _ -> },
) {
    val context = LocalContext.current
    val backPaint = Paint().apply(TextPaintConfigurer(0, textSize, LoadImpactFont, context))
    val frontPaint = Paint().apply(TextPaintConfigurer(1, textSize, LoadImpactFont, context))

    // Set after the configurers run, so that measuring and drawing both use textSize.
    backPaint.textSize = textSize
    frontPaint.textSize = textSize

    // measure the text to size the canvas
    val textWidth = backPaint.measureText(text)
    val density = LocalDensity.current
    androidx.compose.foundation.Canvas(
        modifier = modifier.size(
            with(density) { textWidth.toDp() },
            with(density) { backPaint.textSize.toDp() },
        ),
    ) {
        drawIntoCanvas { canvas ->
            canvas.nativeCanvas.drawText(text, 0f, textSize - backPaint.descent(), backPaint)
            canvas.nativeCanvas.drawText(text, 0f, textSize - backPaint.descent(), frontPaint)
        }
    }
}

@Composable
fun ImagePickerScreen(viewModel: PhotoPickerViewModel) {
    val bottomSheetState by viewModel.bottomSheetVisibility.collectAsState()

    // launch take image launcher
    val takePhotoLauncher = rememberTakePhotoLauncher(viewModel.onImageTaken)

    // launch file picker launcher
    val launcher = rememberLauncherForActivityResult(
        contract = e.e_2(),
        onResult = { result -> viewModel.onImagePicked(result) },
    )

    // The sheet is shown in every state except Hidden.
    if (bottomSheetState != BottomSheetVisibility.Hidden) {
        ImageSourceBottomSheet(
            onTakeImageRequest = takePhotoLauncher::launchTakeImage,
            onChooseImageRequest = { launcher.launch(Unit) },
            onUpgradeRequest = { viewModel.onUpgradeRequested() },
        )
    }
}

@Composable
fun IconLabel(
    modifier: Modifier = Modifier,
    text: String? = null,
    iconRes: Int? = null,
    onClick: () -> Unit = {},
    style: TextStyle = TextStyles.Body2,
) {
    Row(
        modifier = modifier
            .clip(if (text != null) RoundedCornerShape(32.dp) else CircleShape)
            .clickable { onClick() }
            .background(Color(0x14FFFFFF), RectangleShape)
            .padding(horizontal = 12.dp)
            .height(44.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
            // The gap appears only when both an icon and text are shown.
            if (text != null) {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        if (text != null) {
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = style,
            )
        }
    }
}

fun objectsEqual(first: Any?, second: Any?): Boolean {
    // Identity covers two nulls, and equals is only called on a non-null first argument.
    return first === second || (first != null && first == second)
}

// Looks the id up in each direct child of the given view group.
fun findChildViewById(rootView: View?, id: Int): View? {
    if (rootView !is ViewGroup) {
        return null
    }
    val childCount = rootView.childCount
    for (index in 0 until childCount) {
        // findViewById searches each child and its descendants, but the root's own id is never
        // matched; the first child in index order wins.
        val view = rootView.getChildAt(index).findViewById<View>(id)
        if (view != null) {
            return view
        }
    }
    return null
}

// Number of bits needed to represent a positive value; 0 for zero or negative input.
fun bitLength(value: Int): Int {
    // For example, 5 is binary 101, so the loop runs three times and returns 3; ushr shifts in
    // zeros.
    var remaining = value
    var count = 0
    while (remaining > 0) {
        count++
        remaining = remaining ushr 1
    }
    return count
}

@Suppress("UNCHECKED_CAST")
fun navArgument(name: String, builder: NavArgumentConfigurator): e8.f_2 {
    val argumentBuilder = e8.h_2()
    builder.invoke(argumentBuilder)
    val argument = argumentBuilder.a
    // An explicit type wins; otherwise the type is inferred from the default value, and a null
    // default maps to the same type as a String.
    var type = argument.d as e8.p0_2?
    if (type == null) {
        val value = argument.e
        type = if (value == null) {
            e8.p0_2.j
        } else when {
            value is Int -> e8.p0_2.b
            value is IntArray -> e8.p0_2.c
            value is Long -> e8.p0_2.d
            value is LongArray -> e8.p0_2.e
            value is Float -> e8.p0_2.f
            value is FloatArray -> e8.p0_2.g
            value is Boolean -> e8.p0_2.h
            value is BooleanArray -> e8.p0_2.i
            value is String -> e8.p0_2.j
            // Order matters: String arrays are matched before the general array branches, arrays
            // before the single-object branches, and Enum before Serializable, because enums and
            // arrays are also Serializable.
            value is Array<*> && value.isArrayOf<String>() -> e8.p0_2.k
            value.javaClass.isArray &&
                Parcelable::class.java.isAssignableFrom(value.javaClass.componentType!!) ->
                e8.l0_2(value.javaClass.componentType as Class<Parcelable>)
            value.javaClass.isArray &&
                Serializable::class.java.isAssignableFrom(value.javaClass.componentType!!) ->
                e8.n0_2(value.javaClass.componentType as Class<Serializable>)
            // Parcelable is checked before Serializable because a class can implement both.
            value is Parcelable -> e8.m0_2(value.javaClass)
            value is Enum<*> -> e8.k0_2(value.javaClass)
            value is Serializable -> e8.o0_2(value.javaClass)
            else -> throw IllegalArgumentException(
                "Object of type " + value.javaClass.name + " is not supported for navigation arguments."
            )
        }
    }
    return e8.f_2(name, e8.g_2(type, argument.b, argument.e, argument.c))
}

fun parseVorbisComments(vorbisComments: List<String>): z5.x0_2? {
    val entries = ArrayList<Any>()
    for (index in vorbisComments.indices) {
        val vorbisComment = vorbisComments[index]
        // With limit 2, only the first '=' splits, so "A=b=c" gives key "A" and value "b=c"; a
        // comment with no '=' is logged and dropped.
        val keyAndValue = vorbisComment.split("=", limit = 2)
        if (keyAndValue.size != 2) {
            c6.t_2.h("VorbisUtil", "Failed to parse Vorbis comment: $vorbisComment")
        } else if (keyAndValue[0] == "METADATA_BLOCK_PICTURE") {
            try {
                val decoded = Base64.decode(keyAndValue[1], Base64.DEFAULT)
                entries.add(g7.a_2.a(c6.z_2(decoded)))
            } catch (e: RuntimeException) {
                c6.t_2.i("VorbisUtil", "Failed to parse vorbis picture", e)
            }
        } else {
            entries.add(l7.a_2(keyAndValue[0], keyAndValue[1]))
        }
    }
    // Null stands for no usable entries, so callers never get an empty container.
    return if (entries.isEmpty()) null else z5.x0_2(entries)
}

@Throws(z5.z0_2::class)
fun readVorbisCommentHeader(
    headerData: c6.z_2,
    hasMetadataHeader: Boolean,
    hasFramingBit: Boolean,
): si.e_2 {
    if (hasMetadataHeader) {
        verifyVorbisHeaderCapturePattern(3, headerData, false)
    }
    val vendor = headerData.s(headerData.l().toInt(), ln.f_2.c)
    // header type, capture pattern, vendor length and comment count fields
    var length = vendor.length + 15
    val commentCount = headerData.l()
    // every comment needs at least its four-byte length field
    if (commentCount > headerData.a() / 4) {
        throw z5.z0_2.a("comment count exceeds header size: $commentCount", null)
    }
    // The array is sized from a count already checked against the remaining bytes.
    val comments = arrayOfNulls<String>(commentCount.toInt())
    var index = 0
    while (index < commentCount) {
        val commentLength = headerData.l().toInt()
        // Each comment adds its four-byte length field plus the length of the decoded string.
        length += 4
        val comment = headerData.s(commentLength, ln.f_2.c)
        comments[index] = comment
        length += comment.length
        index++
    }
    // The framing bit is the lowest bit of the next byte, and that byte is read only when
    // hasFramingBit is true.
    if (hasFramingBit && (headerData.u() and 1) == 0) {
        throw z5.z0_2.a("framing bit expected to be set", null)
    }
    length++
    return si.e_2(vendor, comments, length, 9)
}

@Composable
fun rememberRetained(
    storeOwner: ViewModelStoreOwner,
    key: String? = null,
    builder: () -> Any?,
): Any? {
    // The factory is used only when the store owner has no ValueViewModel under this key yet, so
    // builder runs once per key, and later calls return the stored value.
    val factory = remember(key) { ViewModelFactory(builder) }
    // Owners without a default factory get empty creation extras.
    val extras = if (storeOwner is HasDefaultViewModelProviderFactory) {
        storeOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val valueViewModel = viewModel(ValueViewModel::class.java, storeOwner, key, factory, extras)
    return valueViewModel.value
}

fun attachAmplitude(plugin: oa.i_2, amplitude: ma.c_2) {
    plugin.d(amplitude)
}

fun flowFromBlock(block: Function2<Any?, Any?, Any?>): ou.h_2 {
    return mn.v_2.o(ou.l_2(f8.e4_2(block, null)), -2)
}

// Skips up to the given number of bytes, stopping early at the end of the stream.
fun skipFully(input: lh.e_2, count: Long) {
    p6.i(count >= 0L)
    var remaining = count
    while (remaining > 0L) {
        var skipped = input.skip(remaining)
        // skip may return zero before the end of the stream; one read() tells the end apart from a
        // stalled skip, and a byte it reads counts as one skipped.
        if (skipped <= 0L) {
            if (input.read() == -1) {
                return
            }
            skipped = 1L
        }
        remaining -= skipped
    }
}

fun wrapValue(value: Any?): ol.m_2 {
    return ol.m_2(value, 0)
}

@Throws(z5.z0_2::class)
fun verifyVorbisHeaderCapturePattern(headerType: Int, header: c6.z_2, quiet: Boolean): Boolean {
    // Seven bytes cover the type byte plus the six pattern bytes; in quiet mode every failure
    // returns false instead of throwing.
    if (header.a() < 7) {
        if (!quiet) {
            throw z5.z0_2.a("too short header: " + header.a(), null)
        }
        return false
    }
    if (header.u() != headerType) {
        if (!quiet) {
            throw z5.z0_2.a("expected header type " + Integer.toHexString(headerType), null)
        }
        return false
    }
    // The six bytes must match the characters named in the error below, in order; && stops reading
    // at the first mismatch, so a failure leaves the read position partway through the pattern.
    if (header.u() == 118 && header.u() == 111 && header.u() == 114 &&
        header.u() == 98 && header.u() == 105 && header.u() == 115
    ) {
        return true
    }
    if (!quiet) {
        throw z5.z0_2.a("expected characters 'vorbis'", null)
    }
    return false
}

@Throws(ss_2::class)
fun checkContainerInput(message: String?, expression: Boolean) {
    if (!expression) {
        throw ss_2.a(message, null)
    }
}
