/*
 * Long-press handler that logs a quick preview event, then loads the meme by its local id and
 * shows it in the quick preview holder.
 */
package app.meme.home

import app.analytics3.AnalyticsTracker
import meme.Meme
import kotlinx.coroutines.flow.first

class QuickPreviewLongTapAction(private val viewModel: MemeHomeViewModel, private val meme: Meme) {
    suspend fun invoke() {
        (viewModel.eventTracker as AnalyticsTracker).trackEventWithParams(
            "Home - quick preview by long tap",
            mapOf(
                "velsalia_id" to meme.remoteId,
                "velsalia_source" to meme.remoteId?.let { it.substringBefore('_', "null") }.toString(),
                "velsalia_type" to meme.memeType.mimeType,
            )
        )
        // Waits for one emission only; first() throws if the flow completes without emitting.
        val fetched = viewModel.getMemeById.getMemeById(meme.id).first()
        viewModel.quickPreviewStateHolder.show(fetched)
    }
}
