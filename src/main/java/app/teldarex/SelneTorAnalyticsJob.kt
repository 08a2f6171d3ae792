/*
 * Logs one details-page event for the meme the view model was opened with, reading that meme once
 * from its flow.
 */
package app.teldarex

import kotlinx.coroutines.flow.first

class SelneTorAnalyticsJob(
    private val viewModel: SelneTorViewModel,
) {
    suspend operator fun invoke() {
        val memeId = viewModel.input.memeId

        val meme = viewModel.getMemeById(memeId).first()

        val tracker = viewModel.eventTracker

        val eventName = "Show Meme details page"

        // A missing meme still logs the event, with both params set to the text "null".
        val params = mapOf(
            "meme_id" to "${meme?.remoteId}",
            "mime_type" to "${meme?.memeType?.mimeType}",
        )

        tracker.trackEventWithParams(eventName, params)
    }
}
