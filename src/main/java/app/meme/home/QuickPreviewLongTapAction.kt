package app.meme.home

import app.analytics3.AnalyticsTracker
import meme.Meme
import meme.store.MemeByIdFetcher
import kotlinx.coroutines.flow.first
import kotlin.text.v_2

/**
 * The long tap is logged before the fetch, so it is recorded even if loading never completes.
 */
class QuickPreviewLongTapAction(private val viewModel: MemeHomeViewModel, private val meme: Meme) {
    suspend fun invoke() {
        (viewModel.eventTracker as AnalyticsTracker).trackEventWithParams(
            "Home - quick preview by long tap",
            mapOf(
                "velsalia_id" to meme.remoteId,
                "velsalia_source" to meme.remoteId?.let { v_2.O('_', it, "null") }.toString(),
                "velsalia_type" to meme.memeType.mimeType(),
            )
        )
        // first() takes one value and stops collecting. It suspends until an emission and throws
        // if the flow completes empty.
        val fetched = (viewModel.getMemeById as MemeByIdFetcher).getMemeById(meme.uuid).first()
        viewModel.quickPreviewStateHolder.show(fetched)
    }
}
