/*
 * Holds the text editor's leave-warning labels and an editor composable built from fixed sample
 * values.
 */
package app.selnetor

import android.net.Uri
import android.util.Size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.meme.compose.MemeEditorScreen
import app.theme.TextStyles

@Composable
internal fun LeaveTextEditorButton() {
    Text(text = "Leave Text Editor", style = TextStyles.Body16Medium)
}

@Composable
internal fun LeaveWarningText() {
    Text(
        text = "Are you sure you want to leave the text editor? All your unsaved changes will be removed.",
        style = TextStyles.Body14Regular
    )
}

@Composable
internal fun TextEditorContent() {
    // An empty Uri and a fixed 500×750 intrinsic size are passed straight into MemeEditorScreen.
    val uri: Uri = Uri.EMPTY
    val size = Size(500, 750)

    // Each holder is remembered, so its value survives recomposition. The list and MemeTextState
    // wrappers are rebuilt on each pass, but they wrap the same holders.
    val positionX1 = remember { mutableFloatStateOf(80f) }
    val positionY1 = remember { mutableFloatStateOf(80f) }
    val textSize1 = remember { mutableFloatStateOf(80f) }
    val text1 = remember { mutableStateOf("") }
    val list1 = listOf(
        MemeTextState(
            offsetX = positionX1,
            offsetY = positionY1,
            size = textSize1,
            text = text1
        ),
    )

    val positionX = remember { mutableFloatStateOf(80f) }
    val positionY = remember { mutableFloatStateOf(80f) }
    val textSize = remember { mutableFloatStateOf(80f) }
    val text = remember { mutableStateOf("") }
    // The selected state has its own holders, separate from those in list1, so a change to one
    // never appears in the other.
    val selectedMemeTextState = MemeTextState(
        offsetX = positionX,
        offsetY = positionY,
        size = textSize,
        text = text
    )
    MemeEditorScreen(
        imageUri = uri,
        intrinsicSize = size,
        memeTextStates = list1,
        selectedState = selectedMemeTextState,
    )
}
