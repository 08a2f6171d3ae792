package app.meme.actions

import app.gallery.MediaSaveJob
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Deletes the meme confirmed for deletion and closes the confirmation and the preview. Nothing
 * happens while no delete waits for confirmation.
 */
class DeleteQuickPreviewJob(private val viewModel: QuickPreviewViewModel) {
    suspend operator fun invoke() {
        val meme = viewModel.memeToDeleteStateHolder.state.flow.value ?: return
        viewModel.deleteMemeById.deleteMeme(meme.id)
        viewModel.memeToDeleteStateHolder.update(null)
        viewModel.quickPreviewStateHolder.update(null)
    }
}

/**
 * Saves the previewed meme to the gallery as details' save does: the meme is stored, read back,
 * given its watermarked share copy (an MP4 is saved as it is) and saved under a fresh name, and the
 * snackbar says so.
 */
class SaveMemeCoroutine(private val viewModel: QuickPreviewViewModel) {
    suspend operator fun invoke() {
        viewModel.defaultLoading.setTrue()
        viewModel.downloadMeme.saveMeme(viewModel.requireQuickPreviewMeme())
        val meme = viewModel.getMemeById(viewModel.requireQuickPreviewMeme().id).first()
        if (meme == null) {
            viewModel.defaultLoading.setFalse()
            return
        }
        val uri = if (meme.memeType.mimeType == "video/mp4") meme.uri else viewModel.addWatermarkToShareUri.process(meme)
        withContext(viewModel.saveContentToGallery.ioDispatcher) {
            MediaSaveJob(viewModel.saveContentToGallery, uri, "meme_${UUID.randomUUID()}").save()
        }
        viewModel.snackbar.sendMessage("Success! Saved to your device")
        viewModel.defaultLoading.setFalse()
        viewModel.quickPreviewStateHolder.update(null)
    }
}
