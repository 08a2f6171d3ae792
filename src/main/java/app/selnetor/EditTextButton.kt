package app.selnetor

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.teldarex.OpenFeatureJob
import app.teldarex.SelneTorViewModel as DetailsViewModel
import kotlinx.coroutines.launch
import meme.StillMemeType

/**
 * "Edit Text" on the meme details screen, for still images only: runs OpenFeatureJob on the
 * details view model of the current destination (the meme is made local, then the text editor
 * opens).
 */
@Composable
fun EditTextButton(modifier: Modifier = Modifier) {
    val viewModel = viewModel<DetailsViewModel>()
    val memes = viewModel.memes.collectAsState().value
    val current = viewModel.selectedMemeId.collectAsState().value
    val meme = memes?.find { it.id == current } ?: return
    if (meme.memeType !is StillMemeType || meme.memeType.mimeType.startsWith("video/")) return
    TextButton(
        onClick = { viewModel.viewModelScope.launch { OpenFeatureJob(viewModel)() } },
        modifier = modifier,
    ) {
        Text(text = "Edit Text")
    }
}
