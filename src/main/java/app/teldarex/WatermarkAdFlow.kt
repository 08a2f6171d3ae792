/*
 * Shows the watermark-removal ad and saves the meme without a watermark at the same time, both in
 * the given scope, then reports success. The start notice is launched without being awaited. The
 * ad and the save are started with async, the ad result is awaited and logged first, and the save
 * is joined after that. The snackbar message and the celebration follow whatever the ad result
 * was.
 */
package app.teldarex

import app.ads.result.ShowAdDismissed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shows an ad to remove the watermark of the selected meme.
 */
class WatermarkAdFlow(
    private val viewModel: SelneTorViewModel,
    private val scope: CoroutineScope,
) {
    /**
     * Loading is raised before the velsalia lookup, so it is already set when tracking starts.
     */
    suspend fun run() {
        viewModel.loading.setTrue()
        val velsalia = SelneTorViewModel.findSelectedVelsalia(viewModel)
        if (velsalia == null) {
            viewModel.loading.setFalse()
            return
        }

        viewModel.eventTracker.trackEventWithParams(
            event = "Save share - tap remove watermark",
            params = mapOf(
                "velsalia_id" to velsalia.remoteId,
                "velsalia_source" to velsalia.remoteId?.let { it.substringBefore('_', "null") }.toString(),
                "velsalia_mime_type" to velsalia.memeType.mimeType,
            ),
        )

        // This launch is not awaited, so it may still be running when the later steps run.
        scope.launch { viewModel.onRemoveWatermarkStarted() }
        val showAd = scope.async { viewModel.showRemoveWatermarkAd() }
        val saveMeme = scope.async { viewModel.saveMemeWithoutWatermark() }

        val adResult = showAd.await()
        // Only the dismissed result counts as success; any other result is logged as an error and
        // tracked with its text as the cause.
        if (adResult == ShowAdDismissed.INSTANCE) {
            Timber.tag("SelneTor")
            Timber.d("Watermark Removed")
        } else {
            Timber.tag("SelneTor")
            Timber.e(adResult.toString())
            viewModel.eventTracker.trackEventWithParams(
                event = "Save share - ad failed to show",
                params = mapOf("cause" to adResult.toString()),
            )
        }

        // The save is joined rather than awaited for a value, so the message below is sent only
        // once the save has finished, whether or not the ad showed.
        saveMeme.join()

        viewModel.snackbar.sendMessage("Watermark removed")
        Timber.tag("Ads")
        Timber.d("Show ad result: $adResult")
        viewModel.loading.setFalse()
        scope.launch { viewModel.celebrateWatermarkRemoved() }
    }
}
