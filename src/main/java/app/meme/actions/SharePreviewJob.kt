package app.meme.actions

import inappreview.ReviewSource
import kotlin.text.v_2
import kotlinx.coroutines.flow.first
import android.net.Uri

class SharePreviewJob(
    private val viewModel: QuickPreviewViewModel
) {

    /**
     * Shares the current preview meme. requireQuickPreviewMeme throws IllegalStateException when
     * no preview is set, so this must run while a preview is open.
     */
    suspend operator fun invoke() {
        viewModel.defaultLoading.setTrue()

        viewModel.eventTracker.trackAppsFlyerEvent("share_meme_tapped")
        viewModel.eventTracker.trackAnalyticsEvent(
            "Home - Quick Preview - share",
            mapOf(
                "velsalia_id" to viewModel.requireQuickPreviewMeme().remoteId,
                "velsalia_source" to viewModel.requireQuickPreviewMeme().remoteId
                    ?.let { v_2.O('_', it, it) }.toString(),
                "velsalia_mime_type"
                        to viewModel.requireQuickPreviewMeme().memeType.mimeType(),
                "text"
                        to viewModel.requireQuickPreviewMeme().memeTexts.joinToString { it.text }
            )
        )

        viewModel.downloadMeme(viewModel.requireQuickPreviewMeme())

        // The first value of the flow must be non-null, or `!!` throws NullPointerException.
        val mainImage: Uri = viewModel.getMemeById(viewModel.requireQuickPreviewMeme().uuid)
            .first()!!
            .let { viewModel.addWatermarkToShareUri.process(it) }

        viewModel.shareUri.runOnIo(mainImage)

        viewModel.defaultLoading.setFalse()
        // The preview state is cleared only after the share, because every earlier step reads it
        // through requireQuickPreviewMeme.
        viewModel.quickPreviewStateHolder.update(null)

        viewModel.eventTracker.trackAnalyticsEvent("Request in-app review", mapOf("from" to "preview"))
        viewModel.triggerInAppReview(ReviewSource.Share)
    }
}
