/*
 * Draws a meme image with its text labels laid over it, working in two units: label offsets and
 * font sizes are stored in image pixels and are divided by imagePerScreen to draw them on screen.
 * Each label gets its own transform state built from OffsetScaleDrawer, so the OffsetScaleDrawer
 * receives every drag or pinch on that label and reports changes through onTextChange. Tapping a
 * label makes it the selected one, moves focus to focusRequester and shows the keyboard. The
 * selected label draws a border and a remove button that passes the label to onLabelClick.
 */
package app.selnetor

import android.net.Uri
import android.util.Size
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme.MemeTextStyle
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.CoroutineScope

/**
 * The editable meme: the image at its aspect ratio with one label per [memeTextStates] entry at
 * its offset (in image pixels). Tapping a label selects it and opens the keyboard; dragging and
 * pinching move and scale it (OffsetScaleDrawer); the selected label has a remove button
 * ([onLabelClick]).
 */
@Composable
fun MemeBoxContent(
    selectedTextState: MemeTextState?,
    onTextClick: (String) -> Unit,
    onTextChange: (MemeTextState?) -> Unit,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    coroutineScope: CoroutineScope,
    textCounter: MutableIntState,
    imageUri: Uri,
    intrinsicSize: Size,
    memeTextStates: List<MemeTextState>,
    onLabelClick: (MemeTextState) -> Unit,
) {
    // The box takes the image's width-to-height ratio, so 1080 x 1350 gives 0.8. A zero or
    // negative side falls back to a square, because aspectRatio rejects ratios that are not above
    // zero.
    val ratio = if (intrinsicSize.width > 0 && intrinsicSize.height > 0) {
        intrinsicSize.width.toFloat() / intrinsicSize.height
    } else {
        1f
    }
    // BoxWithConstraints supplies maxWidth, which gives the on-screen width the image is scaled
    // to.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth().aspectRatio(ratio)) {
        val density = LocalDensity.current
        // Image pixels per screen pixel, so label offsets and sizes stay in image pixels.
        val boxWidthPx = with(density) { maxWidth.toPx() }
        // Example: a 1080-pixel-wide image in a 360-pixel box gives 3, so a label stored at x =
        // 300 is drawn at 100 screen pixels. The guards keep the divisor positive: without a width
        // it stays 1 and image pixels are drawn one to one.
        val imagePerScreen = if (boxWidthPx > 0f && intrinsicSize.width > 0) intrinsicSize.width / boxWidthPx else 1f

        // The image is composed first, so every label in the loop below is drawn on top of it.
        GlideImage(imageModel = { imageUri }, modifier = Modifier.fillMaxSize())

        // The index only feeds the test tag, so tags follow list order: removing a label shifts
        // the tags of the labels after it.
        memeTextStates.forEachIndexed { index, textState ->
            val selected = textState === selectedTextState
            // The state is remembered per label position. A fresh OffsetScaleDrawer is built on
            // each recomposition with the current scale factor and selection, and it receives the
            // selected label, or this label when none is selected.
            val transformState = rememberTransformableState(
                OffsetScaleDrawer(textState, imagePerScreen, intrinsicSize, selectedTextState ?: textState, onTextChange)
            )
            Row(
                modifier = Modifier.offset {
                    // Image-pixel offsets are turned back into screen pixels and truncated toward
                    // zero, so at factor 3 an offset of 301 is drawn at 100.
                    IntOffset(
                        (textState.offsetX.floatValue / imagePerScreen).toInt(),
                        (textState.offsetY.floatValue / imagePerScreen).toInt(),
                    )
                }
            ) {
                // The font size and line height both come from the stored size turned into screen
                // pixels and then sp. For example, 90 image pixels at factor 3 give 30 px. Equal
                // line height keeps multi-line labels tightly stacked.
                Text(
                    text = textState.text.value,
                    style = MemeTextStyle.copy(
                        fontSize = with(density) { (textState.size.floatValue / imagePerScreen).toSp() },
                        lineHeight = with(density) { (textState.size.floatValue / imagePerScreen).toSp() },
                    ),
                    modifier = Modifier
                        .testTag("meme-text-$index")
                        .then(if (selected) Modifier.border(1.dp, Color.White) else Modifier)
                        .transformable(transformState)
                        .clickable {
                            // The label is selected first, then focus is requested and the
                            // keyboard shown. focusRequester has to be attached to a focusable
                            // node elsewhere in the composition for requestFocus to work.
                            onTextChange(textState)
                            focusRequester.requestFocus()
                            keyboardController?.show()
                        },
                )
                // Only the selected label, matched by identity above, gets the remove button,
                // placed to its right inside the same Row.
                if (selected) {
                    // The button hands this label's state to onLabelClick; removing it from
                    // memeTextStates is left to the caller.
                    IconButton(
                        onClick = { onLabelClick(textState) },
                        modifier = Modifier.size(24.dp).padding(start = 4.dp).testTag("remove-meme-text"),
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = "Remove text", tint = Color.White)
                    }
                }
            }
        }
    }
}
