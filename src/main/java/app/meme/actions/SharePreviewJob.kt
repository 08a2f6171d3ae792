/*
 * Runs the share action for the meme in quick preview: logs analytics, saves the meme, watermarks
 * its stored URI and hands the result to the content copier. The loading flag wraps that work,
 * while clearing the preview and requesting an in-app review happen only once it succeeds.
 */
package app.meme.actions

import inappreviewapi.InAppReviewTrigger
import kotlinx.coroutines.flow.first
import android.net.Uri

class SharePreviewJob(
    private val viewModel: QuickPreviewViewModel
) {

    suspend operator fun invoke() {
        viewModel.defaultLoading.setTrue()
        try {
            viewModel.eventTracker.trackAppsFlyerEvent("share_meme_tapped")
            // velsalia_source keeps the text before the first underscore, so "abc_12" gives "abc";
            // an id without one stays whole and a null id becomes "null".
            viewModel.eventTracker.trackEventWithParams(
                "Home - Quick Preview - share",
                mapOf(
                    "velsalia_id" to viewModel.requireQuickPreviewMeme().remoteId,
                    "velsalia_source" to viewModel.requireQuickPreviewMeme().remoteId
                        ?.let { it.substringBefore('_', it) }.toString(),
                    "velsalia_mime_type"
                            to viewModel.requireQuickPreviewMeme().memeType.mimeType,
                    "text"
                            to viewModel.requireQuickPreviewMeme().memeTexts.joinToString { it.text }
                )
            )

            viewModel.downloadMeme.saveMeme(viewModel.requireQuickPreviewMeme())

            // Takes only the first value the lookup flow emits.
            val mainImage: Uri = viewModel.getMemeById(viewModel.requireQuickPreviewMeme().id)
                .first()!!
                .let { viewModel.addWatermarkToShareUri.process(it) }

            viewModel.shareUri.runOnIo(mainImage)
        } finally {
            // Runs even when a step throws, hiding the indicator; the exception then skips
            // everything below.
            viewModel.defaultLoading.setFalse()
        }
        viewModel.quickPreviewStateHolder.update(null)

        viewModel.eventTracker.trackEventWithParams("Request in-app review", mapOf("from" to "preview"))
        viewModel.triggerInAppReview(InAppReviewTrigger.Share)
    }
}
