/*
 * Draws the quick preview for the meme in quickPreviewFlow and draws nothing while that is null.
 * memeToDeleteFlow switches the action row between Share/Save/Delete and the Delete Meme/Cancel
 * confirmation. Closing the preview and asking for confirmation are done by writing to the two
 * state holders, and the actions run as jobs launched in the view model's scope.
 */
package app.meme.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.launch
import meme.Meme

/**
 * The quick preview over Home (a long tap on a meme of My memes): the meme with Share, Save and
 * Delete; Delete asks for confirmation first. A tap outside closes the preview.
 */
@Composable
fun QuickPreview(viewModel: QuickPreviewViewModel) {
    val meme by viewModel.quickPreviewFlow.collectAsState()
    val memeToDelete by viewModel.memeToDeleteFlow.collectAsState()
    // Returning before any layout when nothing is previewed leaves no overlay to take space or
    // catch taps.
    val previewed = meme ?: return
    // Each job runs in viewModelScope with the view model's exceptionHandler, so leaving the
    // composition does not cancel a save or delete part way through.
    val launchJob = { job: suspend () -> Unit -> viewModel.viewModelScope.launch(viewModel.exceptionHandler) { job() } }
    // The column and image have no click handler of their own, so a tap on the image also reaches
    // the Box's clickable and closes the preview.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xCC000000))
            .clickable { viewModel.quickPreviewStateHolder.update(null) }
            .testTag("quick-preview"),
        contentAlignment = Alignment.Center,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            GlideImage(
                imageModel = { previewed.thumbnailUri },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio(previewed))
                    .clip(RoundedCornerShape(8.dp)),
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                if (memeToDelete == null) {
                    PreviewAction("Share") { launchJob { SharePreviewJob(viewModel)() } }
                    PreviewAction("Save") { launchJob { SaveMemeCoroutine(viewModel)() } }
                    // This only records which meme to confirm. Nothing is deleted until Delete
                    // Meme runs DeleteQuickPreviewJob.
                    PreviewAction("Delete") { viewModel.memeToDeleteStateHolder.update(previewed) }
                } else {
                    PreviewAction("Delete Meme") { launchJob { DeleteQuickPreviewJob(viewModel)() } }
                    PreviewAction("Cancel") { viewModel.memeToDeleteStateHolder.update(null) }
                }
            }
        }
    }
}

/**
 * Falls back to a square when either size is zero or negative. A 1080 by 1920 meme gives 0.5625.
 */
private fun aspectRatio(meme: Meme): Float =
    if (meme.width > 0 && meme.height > 0) meme.width.toFloat() / meme.height else 1f

/**
 * The padded text is itself the tap target, clipped to a pill shape.
 */
@Composable
private fun PreviewAction(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        color = Color.White,
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
    )
}
