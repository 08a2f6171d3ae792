/*
 * Runs the prepare-for-export task for the current meme id on the watermark component's IO
 * dispatcher.
 */
package app.teldarex

import kotlinx.coroutines.withContext
import meme.store.PrepareMemeForExportTask

suspend fun SelneTorViewModel.deleteMemeAction() {
    val memeId = memeIdState.value
    withContext(removeWatermark.ioDispatcher) {
        PrepareMemeForExportTask(removeWatermark, memeId)()
    }
}
