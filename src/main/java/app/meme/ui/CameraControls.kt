/*
 * Draws the camera screen's lower panel: a face-positioning hint above a row of gallery, shutter
 * and camera-switch buttons, all over an animated diagonal gradient. GradientHeader paints the
 * gradient behind a column holding CameraFaceGuide and ShutterControls and forwards taps to its
 * callbacks, except a shutter tap while isVisible is false, which it drops. The panel and the
 * shutter circle each get their brush from rememberAnimatedGradient, which slides one colour stop
 * from 1 to 0 once, over 4 seconds, after first composition.
 */
package app.meme.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.DarkPrimary
import app.theme.LightPrimary
import app.theme.LightSecondary
import app.theme.TextStyles
import com.garviria.aimeme.R

/*
 * The camera's controls (plain Compose form of GradientHeader, ShutterControls and
 * CameraFaceGuide in MemeUtilsKt.kt, which stays out of the build for its other parts).
 */

/** The row under the preview: "+" (gallery) at the start, the shutter, the facing switch when both facings exist. */
@Composable
fun ShutterControls(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onGalleryClick: () -> Unit,
    onShutterClick: () -> Unit,
    onSwitchCameraClick: () -> Unit
) {
    // The 78f gradient size matches the 78.dp shutter circle below, so the gradient spans the
    // whole button.
    val shutterBrush = rememberAnimatedGradient(78f, 78f, "Shutter Animation")
    // Each child is aligned on its own in this Box, so hiding the switch button leaves the gallery
    // button at the start and the shutter centred. drawCircle uses its default radius of half the
    // smaller side, so the 78 dp shutter box gets a 39 dp circle.
    Box(modifier = modifier) {
        // The tags gallery, shutter and switch-camera let UI tests find the three buttons.
        IconButton(
            onClick = { onGalleryClick() },
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterStart)
                .testTag("gallery")
        ) {
            Icon(imageVector = Icons.Default.Add, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
        }

        // Shutter button
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(78.dp)
                .testTag("shutter")
                .clickable(onClick = { onShutterClick() })
                .drawBehind { drawCircle(brush = shutterBrush) }
        )

        // Switch camera button
        if (enabled) {
            // The switch button appears only while enabled is true. Otherwise the end slot stays
            // empty.
            IconButton(
                onClick = { onSwitchCameraClick() },
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterEnd)
                    .testTag("switch-camera")
            ) {
                Icon(imageVector = Icons.Default.Refresh, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
            }
        }
    }
}

/**
 * The gradient runs from the top-left corner to width by 150 dp, and width defaults to the screen
 * width in dp. Beyond that end point the Mirror tile mode repeats the colours in reverse, which
 * covers any part of a panel taller than 150 dp.
 */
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
    val gradientBrush = rememberAnimatedGradient(width, 150f, "Primary Gradient")
    // drawBehind paints the rectangle over the Box's whole measured size before the column draws
    // on top.
    Box(
        modifier = modifier
            .drawBehind { drawRect(brush = gradientBrush) }
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CameraFaceGuide(modifier = Modifier.fillMaxWidth())

            // A shutter tap does nothing while isVisible is false. Gallery and switch taps pass
            // through unchanged. The 32 dp padding applies on all four sides.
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

/**
 * A fixed stack: 32 dp of space, a 58 dp hint image, 8 dp, a 28 dp box holding a one-line prompt,
 * 8 dp, then the longer instruction paragraph.
 */
@Composable
fun CameraFaceGuide(modifier: Modifier = Modifier) {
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
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                style = TextStyles.Body16Regular,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "For best results, place the face completely within the virtual frame, without covering the face, forehead, and eyes.",
            color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = TextStyles.Body14Regular,
        )
    }
}

/**
 * A diagonal gradient over a [width] x [height] dp area whose colours slide once along it over
 * 4 s when first shown (as the shimmer of the app's buttons does); [label] names the animation.
 */
@Composable
private fun rememberAnimatedGradient(width: Float, height: Float, label: String): Brush {
    val density = LocalDensity.current
    // Brush offsets are in pixels, so the dp size is converted. At density 2, a 78 by 78 dp area
    // ends at (156, 156).
    val end = with(density) { Offset(width.dp.toPx(), height.dp.toPx()) }
    // The target starts at 1, so on the first frame the DarkPrimary stop sits on the
    // LightSecondary stop at the end.
    val target = remember { mutableFloatStateOf(1f) }
    // shift moves toward the target linearly over 4000 ms. Each new value recomposes the caller
    // with a rebuilt brush.
    val shift by animateFloatAsState(target.floatValue, tween(4000, easing = LinearEasing), label = label)
    // Setting the target after the first composition is what starts the slide.
    LaunchedEffect(label) {
        // The effect is keyed on label, so it runs once per label. The target is remembered, so a
        // rerun only sets 0 again.
        target.floatValue = 0f
    }
    // shift stays between 0 and 1, so the stops stay in order. At shift 0.5 the colours run
    // LightPrimary at 0, DarkPrimary at 0.5 and LightSecondary at 1. At the end both first stops
    // sit at 0, and DarkPrimary blends straight into LightSecondary.
    return Brush.linearGradient(
        0f to LightPrimary,
        shift to DarkPrimary,
        1f to LightSecondary,
        start = Offset.Zero,
        end = end,
        tileMode = TileMode.Mirror,
    )
}
