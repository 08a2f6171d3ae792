/*
 * Edits the texts of one meme over its image: MemeEditorRoute turns the view model's meme into a
 * local list of MemeTextState holders plus a selection, and MemeEditorScreen shows them through
 * MemeBoxContent with a single-line field at the bottom that edits the selected text. Edits come
 * back up through the callbacks and replace holders in the route's list, and nothing reaches the
 * view model until the check button passes that list to updateMemeTexts.
 */
package app.meme.compose

import android.app.Activity
import android.net.Uri
import android.util.Size
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.setValue
import app.selnetor.MemeBoxContent
import app.selnetor.SelneTorViewModel
import app.selnetor.MemeTextState
import app.theme.MemeTextStyle
import com.garviria.aimeme.R

// The meme text editor (MemeEditorScreen, MemeEditorRoute) as plain Compose source, from the
// compiled-form file MemeComposeKt.kt, which stays as it stands.

@Composable
fun MemeEditorScreen(
    imageUri: Uri,
    intrinsicSize: Size,
    memeTextStates: List<MemeTextState>,
    selectedState: MemeTextState?,
    onTextClick: (String) -> Unit = {},
    onTextChange: (MemeTextState?) -> Unit = {},
    onLabelClick: (MemeTextState) -> Unit = {},
    onDone: () -> Unit = {}
) {
    // Focus is requested once per image uri, so the bottom field is ready for typing as soon as a
    // meme is shown; MemeBoxContent gets the same requester.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(imageUri.toString()) {
        focusRequester.requestFocus()
    }
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val textCounter = remember { mutableIntStateOf(1) }
    var showDiscardDialog by remember { mutableStateOf(false) }
    // This is always enabled while the editor is composed, so every back press opens the discard
    // dialog, and only the dialog's OK calls onDone.
    BackHandler { showDiscardDialog = true }

    Box(modifier = Modifier.fillMaxSize().padding(top = 60.dp)) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(1f).align(Alignment.Center).padding(horizontal = 20.dp)
        ) {
            MemeBoxContent(
                selectedTextState = selectedState,
                onTextClick = onTextClick,
                onTextChange = onTextChange,
                focusRequester = focusRequester,
                keyboardController = keyboardController,
                coroutineScope = coroutineScope,
                textCounter = textCounter,
                imageUri = imageUri,
                intrinsicSize = intrinsicSize,
                memeTextStates = memeTextStates,
                onLabelClick = onLabelClick,
            )
        }

        // The key is the selection's offsetX state object, not its text. The route's onTextClick
        // builds a new holder that reuses offsetX, so typing keeps this value and its cursor,
        // while selecting another text creates a fresh value with the cursor at the end.
        val textFieldValueState = remember(selectedState?.offsetX) {
            val text = selectedState?.text?.value ?: ""
            val length = selectedState?.text?.value?.length ?: 0
            mutableStateOf(TextFieldValue(text, TextRange(length, length)))
        }
        if (selectedState != null) {
            // This is keyed on the selection's position in the list. Typing replaces the holder at
            // the same index and does not rerun it, while a selection at another index reloads
            // that text with the cursor at the end.
            LaunchedEffect(memeTextStates.indexOf(selectedState)) {
                val text = selectedState.text.value
                textFieldValueState.value = TextFieldValue(text, TextRange(text.length))
            }
        }

        BasicTextField(
            value = textFieldValueState.value,
            onValueChange = { newValue ->
                textFieldValueState.value = newValue
                if (selectedState != null) {
                    // Every edit is passed up as the selection's new text; with no selection the
                    // change stays in the local field value.
                    onTextClick(newValue.text)
                }
            },
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().focusRequester(focusRequester),
            textStyle = MemeTextStyle.copy(
                color = MaterialTheme.colorScheme.onSurface,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                if (selectedState != null) {
                    // Null tells the route to clear the selection.
                    onTextChange(null)
                }
            }),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField ->
                if (selectedState != null) {
                    // With no selection nothing of the field is drawn, yet it stays in the layout
                    // and can still hold focus.
                    innerTextField()
                }
            },
        )

        if (showDiscardDialog) {
            AlertDialog(
                onDismissRequest = { showDiscardDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        showDiscardDialog = false
                        onDone()
                    }) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDiscardDialog = false }) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(text = stringResource(R.string.discard_meme_title)) },
                text = { Text(text = stringResource(R.string.discard_meme_message)) },
                containerColor = MaterialTheme.colorScheme.surfaceVariant,
            )
        }
    }
}

/** Route that shows the meme editor for a view model. */
@Composable
fun MemeEditorRoute(viewModel: SelneTorViewModel) {
    // The cast throws unless the editor is hosted in an Activity.
    val activity = LocalContext.current as Activity
    // This runs after every successful composition and makes the window resize when the keyboard
    // opens, so the bottom field is laid out above it.
    SideEffect {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    val memeState by viewModel.memeState.collectAsState()

    // The list is rebuilt only when the meme id changes. Each stored text becomes a holder with
    // its own x, y, size and text states, and a null meme gives an empty list.
    val memeTextsState = remember(memeState?.id) {
        mutableStateOf(
            memeState?.memeTexts?.map {
                MemeTextState(
                    mutableFloatStateOf(it.x),
                    mutableFloatStateOf(it.y),
                    mutableFloatStateOf(it.size),
                    mutableStateOf(it.text),
                )
            } ?: emptyList()
        )
    }
    // The selection is remembered without a key: it takes the first holder of the list at first
    // composition and later changes only through the callbacks.
    val selectedState = remember { mutableStateOf(memeTextsState.value.firstOrNull()) }

    val state = memeState
    if (state != null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Button(
                onClick = { viewModel.updateMemeTexts(memeTextsState.value) },
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 10.dp, end = 18.dp).size(44.dp).testTag("save-meme-texts"),
                shape = RoundedCornerShape(20),
                contentPadding = PaddingValues(0.dp),
            ) {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            }
            MemeEditorScreen(
                imageUri = state.uri,
                intrinsicSize = Size(state.width, state.height),
                memeTextStates = memeTextsState.value,
                selectedState = selectedState.value,
                onTextClick = { text ->
                    val selected = selectedState.value
                    if (selected != null) {
                        // The new holder shares the selected one's position and size states but
                        // gets a fresh text state, and it replaces the old holder by identity.
                        // Example: with [A, B] and B selected, typing "hi" gives [A, B'], where B'
                        // reuses B's offsetX, and B' becomes the selection.
                        val updated = MemeTextState(selected.offsetX, selected.offsetY, selected.size, mutableStateOf(text))
                        memeTextsState.value = memeTextsState.value.map { if (it === selected) updated else it }
                        selectedState.value = updated
                    }
                },
                onTextChange = { selectedState.value = it },
                onLabelClick = { textState ->
                    memeTextsState.value = memeTextsState.value - textState
                    if (selectedState.value === textState) {
                        // The removed holder is left out of the list, and the selection is cleared
                        // only if it was that holder, so the field stops editing a text that is
                        // gone.
                        selectedState.value = null
                    }
                },
                onDone = { viewModel.onBack() },
            )
        }
    } else {
        // Until a meme arrives only an empty full-size box is shown.
        Box(modifier = Modifier.fillMaxSize())
    }
}
