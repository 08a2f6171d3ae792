/*
 * Saves the selected meme to the device gallery, logging analytics when saving starts and when it
 * finishes. The meme is stored through downloadMeme and reloaded by id. MP4 content keeps its
 * stored URI, and other types get a watermarked URI. MediaSaveJob then writes the file on the IO
 * dispatcher, a success message is shown, and an in-app review may be requested.
 */
package app.teldarex

import app.gallery.MediaSaveJob
import inappreviewapi.InAppReviewResult
import inappreviewapi.InAppReviewTrigger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource

suspend fun SelneTorViewModel.saveMeme() {
    // With nothing selected it returns before setting loading, so no cleanup is needed.
    val sourceMeme = SelneTorViewModel.findSelectedVelsalia(this) ?: return
    loading.setTrue()

    eventTracker.trackAppsFlyerEvent("save_meme_tapped")
    // The source is the remote id up to the first underscore, e.g. "abc_123" gives "abc"; an id
    // without an underscore, or a null id, gives "null".
    eventTracker.trackEventWithParams(
        "Save share - save",
        mapOf(
            "velsalia_id" to sourceMeme.remoteId,
            "velsalia_source" to (sourceMeme.remoteId?.substringBefore('_', "null") ?: "null"),
            "velsalia_mime_type" to sourceMeme.memeType.mimeType,
            "text" to sourceMeme.memeTexts.joinToString(transform = VelsaliaTextSelector.ID_SELECTOR),
        )
    )

    // The measured time covers storing, reloading, watermarking and the gallery write.
    val startTime = TimeSource.Monotonic.markNow()
    downloadMeme.saveMeme(sourceMeme)
    // A missing reloaded meme clears loading before returning, so the indicator does not stay on.
    val meme = getMemeById(sourceMeme.id).first() ?: run {
        loading.setFalse()
        return
    }

    val uri = when (meme.memeType.mimeType) {
        // The video export (memeVideoExportTask) is not handed on; the stored MP4 is saved as is.
        "video/mp4" -> meme.uri

        else -> addWatermarkToShareUri.process(meme)
    }

    val filename = "meme_${UUID.randomUUID()}"
    withContext(saveContentToGallery.ioDispatcher) {
        MediaSaveJob(saveContentToGallery, uri, filename).save()
    }

    // Seconds, at millisecond precision
    val processingTime = startTime.elapsedNow().inWholeMilliseconds / 1000f

    eventTracker.trackEventWithParams(
        "Save share - finish save",
        mapOf(
            "velsalia_id" to meme.remoteId,
            "velsalia_source" to (meme.remoteId?.substringBefore('_', "null") ?: "null"),
            "velsalia_mime_type" to meme.memeType.mimeType,
            "text" to meme.memeTexts.joinToString(transform = VelsaliaTextSelector.SOURCE_SELECTOR),
            "processing_time" to processingTime
        )
    )

    snackbar.sendMessage("Success! Saved to your device")
    loading.setFalse()
    // The review is requested one second after loading clears, and the event is logged only when
    // the result is Shown.
    delay(1.seconds)

    if (
        triggerInAppReview(InAppReviewTrigger.Save) == InAppReviewResult.Shown
    ) {
        eventTracker.trackEventWithParams(
            "Request in-app review",
            mapOf("from" to "save")
        )
    }
}
