/*
 * Provides Compose building blocks for the meme screens plus static helpers callable from Java
 * through JvmStatic and JvmField. Composables get shared values through CompositionLocals that are
 * looked up by class and created on first use. Both button styles draw with a shimmer brush: a
 * position animates once toward zero and is fed into a mirrored linear gradient, so the colours
 * sweep as it settles. Device checks store the first PackageManager answer in nullable companion
 * fields and reuse it on later calls. The remaining helpers rethrow throwables unchecked, read a
 * table of id and offset pairs, strip text-size spans and scale a float.
 */
package app.meme.ui

import serialization.EventTracker
import android.content.Context
import android.content.pm.PackageManager
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.home.feature.HomeViewModel
import locals.LocalRegistry
import app.utils.MiscUtils
import meme.Meme
import app.search.MissingProviderThrower
import theme.ColorTokens
import app.theme.TextStyles
import java.util.Arrays

/**
 * Holds no instance state of its own; every member lives in the companion, so callers use it as a
 * static utility holder.
 */
abstract class MemeUiUtils : s6.k_2 {

    companion object {

        /**
         * Each of these caches is null until its check has run once, and afterwards holds that
         * answer; any caller may also assign it directly.
         */
        @JvmField
        var hasWatchFeature: Boolean? = null
        @JvmField
        var hasGoogleFeature: Boolean? = null
        @JvmField
        var hasServicesUpdaterFeature: Boolean? = null
        @JvmField
        var cachedFlag4: Boolean? = null
        @JvmField
        var cachedFlag5: Boolean? = null
        @JvmField
        var cachedFlag6: Boolean? = null

        @Composable
        @JvmStatic
        fun ViewModelHost(
            viewModel: HomeViewModel,
            modifier: Modifier = Modifier
        ) {
            // Locals are kept in a shared map keyed by class, so every caller asking for the same
            // class receives the same CompositionLocal instance; getOrPut creates one only on the
            // first request.
            val composableFactory = LocalRegistry.locals
            val defaultProvider = EventTracker::class
            @Suppress("UNCHECKED_CAST")
            val defaultFactory = composableFactory.getOrPut(defaultProvider) {
                // Structural equality means a newly provided value that equals the old one does
                // not make readers recompose.
                compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.PROVIDER_THREE)
            } as ProvidableCompositionLocal<Any?>
            val baseline = HomeViewModel::class
            @Suppress("UNCHECKED_CAST")
            val scopeFactory = composableFactory.getOrPut(baseline) {
                compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.PROVIDER_FOUR)
            } as ProvidableCompositionLocal<Any?>

            // Both values must be provided before HomeScreen runs, because it and its children
            // read them from these locals rather than taking them as parameters.
            CompositionLocalProvider(
                defaultFactory provides viewModel.eventTracker,
                scopeFactory provides viewModel,
            ) {
                HomeScreen(modifier)
            }
        }

        @Composable
        @JvmStatic
        fun LoadingDialog(
            limit: Boolean,
            modifier: Modifier = Modifier
        ) {
            val drawerState = rememberDrawerState(DrawerValue.Closed)
            val scope = rememberCoroutineScope()
            // Gestures are enabled only while the drawer is open, so swipes can close it but
            // cannot open it from the closed state.
            val isOpen = drawerState.currentValue == DrawerValue.Open
            ModalNavigationDrawer(
                drawerContent = { DrawerContent(drawerState) },
                modifier = modifier,
                drawerState = drawerState,
                gesturesEnabled = isOpen,
                scrimColor = DrawerDefaults.scrimColor.copy(alpha = 0.5f),
                content = { MainContent(scope, drawerState) },
            )
            // The message is emitted after the drawer and given the full screen height in dp,
            // taken from the current configuration.
            if (limit) {
                MiscUtils.setMessage(
                    "Don't close the app",
                    Modifier.fillMaxWidth().height(LocalConfiguration.current.screenHeightDp.dp),
                )
            }
        }

        @Composable
        @JvmStatic
        fun MemeGrid(
            memes: List<Meme?>,
            modifier: Modifier = Modifier,
            onClick: (Meme) -> Unit = {},
            onLongClick: (Meme) -> Unit = {}
        ) {
            // The list is split into its non-null items and its null entries, and FaceGrid also
            // receives the original list, so it can treat both kinds of entry separately.
            val last = memes.filterNotNull()
            val require = memes.filter { it == null }
            val size2 = LocalHapticFeedback.current
            // Remembered across recompositions and starts empty; FaceGrid receives this holder
            // together with the click callbacks.
            val mode = remember { mutableStateOf<Meme?>(null) }
            val buffer = 8f
            // The 96 dp bottom padding keeps the last row clear of content placed over the lower
            // edge, while the other three sides use the same 8 dp as the grid spacing.
            val since = PaddingValues(
                buffer.dp,
                buffer.dp,
                buffer.dp,
                96.dp,
            )
            LazyVerticalGrid(
                columns = GridCells.Adaptive(160.dp),
                modifier = modifier,
                contentPadding = since,
                verticalArrangement = Arrangement.spacedBy(buffer.dp),
                horizontalArrangement = Arrangement.spacedBy(buffer.dp),
            ) {
                FaceGrid(
                    last,
                    require,
                    memes,
                    mode,
                    onClick,
                    size2,
                    onLongClick,
                )
            }
        }

        @Composable
        @JvmStatic
        fun FramedButton(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            icon: Int? = null
        ) {
            // The frame and the label each get their own brush, with different widths and keys, so
            // each sweep is scaled to its own size.
            val custom = createShimmerBrush(280f, 44f, "Frame")
            val storage = createShimmerBrush(180f, 44f, "Text")
            // The wrapper lambda is rebuilt only when onClick changes, so clickable sees a stable
            // instance between recompositions.
            val it101 = remember(onClick) { { onClick() } }
            Row(
                modifier = modifier
                    .clickable(onClick = it101)
                    .height(44.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.Black, RectangleShape)
                    .border(1.dp, custom, RoundedCornerShape(20.dp))
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp),
                    )
                }
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(brush = storage)) {
                            append(text)
                        }
                    },
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    style = TextStyles.Body16Medium,
                )
            }
        }

        @Composable
        @JvmStatic
        fun LabeledIconButton(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            enabled: Boolean = true,
            icon: ImageVector? = null,
            count: Int? = null
        ) {
            // Using the label as the effect key means that a new text value relaunches the brush's
            // LaunchedEffect.
            val gradient = createShimmerBrush(280f, 56f, text)
            val it102 = remember(onClick) { { onClick() } }
            // Clipping comes before clickable and background here, so the touch feedback and the
            // gradient both stay inside the rounded corners.
            Row(
                modifier = modifier
                    .height(56.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .clickable(onClick = it102)
                    .background(gradient),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.padding(end = 4.dp),
                    )
                }

                // Despite its name, count is passed to painterResource, so it must be a drawable
                // resource id.
                if (count != null) {
                    Icon(
                        painter = painterResource(count),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 4.dp).size(20.dp),
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                }
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = TextStyles.Body16Medium.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
            }
        }

        @Composable
        @JvmStatic
        fun createGradientBrush(
            page: Float,
            position: Float,
            value2: Float = 0f,
            value: Float = 1f
        ): Brush {
            val from = LocalDensity.current
            val create = arrayOf(
                0f to ColorTokens.Black,
                0.19f to ColorTokens.Red,
                0.43f to ColorTokens.Blue,
                0.66f to ColorTokens.Green,
                0.83f to ColorTokens.White,
                1f to ColorTokens.Transparent,
            )
            // The start point moves along x only; value2 shifts it and value scales it. For
            // example, value2 1400 and value 0.667 put it at x 933.
            val three2 = Offset((value2 + 0f) * value, 0f)
            // The end point is page converted to pixels, plus value2, times value; its y is
            // position in pixels times 1.44. At density 2 with page 280, value2 0 and value 1,
            // that gives x 560; a position of 44 gives y 126.72.
            val three21 = Offset(
                (with(from) { page.dp.toPx() } + value2) * value,
                with(from) { position.dp.toPx() } * 1.44f,
            )
            // Mirror tiling reflects the six colour stops beyond the start and end points, so the
            // gradient repeats smoothly instead of ending in flat colour.
            return Brush.linearGradient(
                *create,
                start = three2,
                end = three21,
                tileMode = TileMode.Mirror,
            )
        }

        @Composable
        @JvmStatic
        fun createShimmerBrush(
            duration: Float,
            scope: Float,
            name: String
        ): Brush {
            // The starting offset is five times the width; for a width of 280, the animation
            // starts at 1400.
            val label = duration.toInt() * 5
            val key1 = remember { mutableIntStateOf(label) }
            // Because the target changes only when the effect sets it to 0, the value glides
            // linearly from label to 0 over four seconds.
            val position = animateFloatAsState(
                key1.intValue.toFloat(),
                tween(4000, easing = LinearEasing),
            )
            val show = createGradientBrush(
                duration,
                scope,
                position.value,
                1 - position.value / label / 3f,
            )
            // When the key changes again, the effect sets the target to 0 once more; if it is
            // already 0, nothing new is animated.
            LaunchedEffect(name) {
                key1.intValue = 0
            }
            return show
        }

        @JvmStatic
        fun isWearDevice(context: Context): Boolean {
            val pacman = context.packageManager
            // Only the watch lookup is cached here; the later checks are evaluated left to right
            // with short-circuiting, so isGoogleDevice runs only when the watch feature is
            // present.
            if (hasWatchFeature == null) {
                hasWatchFeature = pacman.hasSystemFeature(PackageManager.FEATURE_WATCH)
            }
            return hasWatchFeature == true && isGoogleDevice(context) && MemeScreens2.isAndroidROrLater()
        }

        @JvmStatic
        fun isGoogleDevice(context: Context): Boolean {
            // The elvis operator returns the cached value when set; otherwise the run block
            // queries the feature once, stores the answer and returns it.
            return hasGoogleFeature ?: run {
                val p = context.packageManager
                hasGoogleFeature = p.hasSystemFeature("cn.google")
                hasGoogleFeature!!
            }
        }

        @JvmStatic
        fun isGoogleServicesUpdater(context: Context): Boolean {
            return hasServicesUpdaterFeature ?: run {
                val p = context.packageManager
                // Both features are required, and the second is queried only when the first one is
                // present.
                hasServicesUpdaterFeature = p.hasSystemFeature("com.google.android.feature.services_updater")
                        && p.hasSystemFeature("cn.google.services")
                hasServicesUpdaterFeature!!
            }
        }

        @JvmStatic
        fun f8.u2_2<Any>.mapData(transform: (Any?, Any?) -> Any?): f8.u2_2<Any> {
            // Builds a new receiver-typed value in which only the first field is replaced, by
            // wrapping it with the transform and 0; fields b and c are copied over unchanged.
            return f8.u2_2(f8.c3_2(this.a, transform, 0), this.b, this.c)
        }

        /**
         * This method never returns normally: errors and runtime exceptions are rethrown as they
         * are, and any other throwable is wrapped. For example, an IOException arrives as a
         * RuntimeException whose cause is that IOException.
         */
        @JvmStatic
        fun rethrowUnchecked(exception: Throwable) {
            if (Error::class.java.isInstance(exception)) {
                throw Error::class.java.cast(exception)
            }
            if (!RuntimeException::class.java.isInstance(exception)) {
                throw RuntimeException(exception)
            }
            throw RuntimeException::class.java.cast(exception)
        }

        @JvmStatic
        fun readOffsetTable(reader: c6.z_2): bq.a_2 {
            reader.G(1)
            val length = reader.w()
            // Computed before the entries are read, so the final call on the reader can use the
            // remaining distance to this end position.
            val endPosition = reader.b.toLong() + length
            // Each entry is two longs followed by two further bytes.
            val count = length / 18
            var idArray = LongArray(count)
            var offsetArray = LongArray(count)
            for (index in 0 until count) {
                val id = reader.o()
                // An id of -1 ends the table early; both arrays are cut down to the entries read
                // so far, so the two arrays always have the same length.
                if (id == -1L) {
                    idArray = Arrays.copyOf(idArray, index)
                    offsetArray = Arrays.copyOf(offsetArray, index)
                    break
                }
                idArray[index] = id
                offsetArray[index] = reader.o()
                reader.G(2)
            }
            // The argument is the distance from the reader's current position to endPosition,
            // which covers both an early stop and any remainder left by the division by 18.
            reader.G((endPosition - reader.b).toInt())
            return bq.a_2(24, idArray, offsetArray)
        }

        @JvmStatic
        fun resetTextSizeSpans(builder: b6.a_2) {
            // These fields are set to their minimum values; elsewhere in this file
            // -Float.MAX_VALUE marks an unset float.
            builder.k = -Float.MAX_VALUE
            builder.j = Int.MIN_VALUE
            val text = builder.a
            if (text is Spanned) {
                // removeSpan needs a Spannable, so text that is Spanned but immutable is copied
                // first; plain text without spans is left as it is.
                if (text !is Spannable) {
                    builder.a = SpannableString.valueOf(text)
                }
                val spannable = builder.a as Spannable
                val length = spannable.length
                // Asking for Any returns every span on the text, but only absolute and relative
                // size spans are removed, so styles such as colour stay in place.
                val spanArray = spannable.getSpans(0, length, Any::class.java)
                for (span in spanArray) {
                    if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                        spannable.removeSpan(span)
                    }
                }
            }
        }

        // -Float.MAX_VALUE marks an unset value and is passed through.
        @JvmStatic
        fun scaleFloat(value: Float, mode: Int, limit: Int, base: Int): Float {
            val resolved: Float
            if (value == -Float.MAX_VALUE) return -Float.MAX_VALUE
            // Mode 0 scales by base and mode 1 by limit. For example, a value of 1.5 with base 20
            // gives 30 in mode 0, and with limit 40 gives 60 in mode 1. Mode 2 keeps the value
            // unchanged, and any other mode returns the unset marker.
            when (mode) {
                0 -> {
                    resolved = base.toFloat()
                }
                1 -> {
                    resolved = limit.toFloat()
                }
                2 -> return value
                else -> {
                    return -Float.MAX_VALUE
                }
            }
            return value * resolved
        }
    }
}
