package app.teldarex

import com.garviria.selnetor.api.SelneTorFeatureEntry
import kotlinx.coroutines.withContext
import meme.store.deleteMemeTask
import serialization.moshi

suspend fun SelneTorViewModel.launchSelneTor() {
    // With nothing selected it returns before the indicator is shown, so there is nothing to hide.
    val velsalia = findSelectedVelsalia() ?: return

    loadingIndicator.show()
    closedFlow.value = false
    // Deletion runs on the IO dispatcher, and the result below is published only after it
    // completes.
    withContext(deleteMemeById.ioDispatcher) {
        deleteMemeById.deleteMemeTask(velsalia.uuid)
    }
    val result = SelneTorFeatureEntry.Output(
        memeId = velsalia.uuid,
        deleted = true
    )

    // The result is stored as JSON under the Output's own result key.
    navigationManager.setResult(
        result.defaultInstance.resultKey(),
        moshi().adapter(SelneTorFeatureEntry.Output::class.java).toJson(result)
    )
    loadingIndicator.hide()
}
