/*
 * Shares the selected velsalia and then asks for an in-app review. An mp4 is shared by its own
 * uri, while any other type is reloaded from storage and shared through the uri from
 * getTeldaRexUri. Tracking events are sent after the share, and loading is lowered before the
 * review is requested. The review event is recorded only when the review was shown.
 */
package app.teldarex

import inappreviewapi.InAppReviewResult
import inappreviewapi.InAppReviewTrigger
import kotlinx.coroutines.flow.first

class ShareMemeFlow(
    private val viewModel: SelneTorViewModel,
) {
    suspend fun run() {
        // Returns without sharing when no velsalia is selected.
        var velsalia = SelneTorViewModel.findSelectedVelsalia(viewModel)
            ?: return

        viewModel.loading.setTrue()
        viewModel.prepareMemeForShare(velsalia)

        // This is an exact string match, so only "video/mp4" takes the direct path; every other
        // type, other video types included, goes through the stored-meme branch.
        if (velsalia.memeType.mimeType == "video/mp4") {
            viewModel.shareMemeUri(velsalia.uri)
        } else {
            // Images are shared through a share uri of the stored meme
            velsalia = viewModel.getMemeById(velsalia.id).first()
                ?: run {
                    viewModel.loading.setFalse()
                    return
                }
            // The velsalia is swapped for the stored meme, so later tracking reads that meme's
            // fields.
            val shareUri = viewModel.getTeldaRexUri(velsalia)
            viewModel.shareMemeUri(shareUri)
        }

        viewModel.eventTracker.trackEvent("share_meme_tapped")

        // The params match the copy link event, plus share_target, which is always "unknown" here.
        viewModel.eventTracker.trackEventWithParams(
            event = "Save share - share",
            params = mapOf(
                "velsalia_id" to velsalia.remoteId,
                "velsalia_source" to velsalia.remoteId?.let { it.substringBefore('_', "null") }.toString(),
                "velsalia_mime_type" to velsalia.memeType.mimeType,
                "text" to velsalia.memeTexts.joinToString(transform = { it.text }),
                "share_target" to "unknown",
            )
        )

        viewModel.loading.setFalse()

        // This runs after loading is lowered, so the review request does not happen while loading
        // is set.
        val inAppReviewResult = viewModel.triggerInAppReview(InAppReviewTrigger.Share)

        if (inAppReviewResult == InAppReviewResult.Shown) {
            viewModel.eventTracker.trackEventWithParams(
                event = "Request in-app review",
                params = mapOf("from" to "share"),
            )
        }


    }
}
