/*
 * Handles one camera result for PhotoPickerViewModel. A taken photo is tracked as picked from the
 * camera and uploaded through PhotoUploadFlow. A cancellation is only tracked, and any other
 * result is dropped.
 */
package app.photo

import app.analytics3.AnalyticsTracker
import face.PhotoUploadDependencies
import face.PhotoUploadFlow
import app.photo2.PhotoTakenWithUri
import app.photo2.TakePhotoCancelled
import app.photo2.TakePhotoResult
import kotlinx.coroutines.withContext

@Suppress("unused")
class CameraResultCollector(
    val viewModel: PhotoPickerViewModel
) {
    suspend fun collect(result: TakePhotoResult) {
        val tracker: AnalyticsTracker = viewModel.eventTracker
        when (result) {
            is PhotoTakenWithUri -> {
                tracker.trackEventWithParams("Photo picked", mapOf("from" to "camera", "source" to "user_memes"))
                result.handleSuccess(viewModel.addFace)
            }
            is TakePhotoCancelled -> {
                tracker.trackEventWithParams("Cancel taking or picking photo", mapOf("from" to "camera", "screen" to "home"))
            }
            else -> { /* ignore */ }
        }
    }

    private suspend fun PhotoTakenWithUri.handleSuccess(
        addFace: PhotoUploadDependencies
    ) {
        val oldValue = this.uri
        // The upload runs on addFace's IO dispatcher, and collect returns only when it ends. The
        // flag is false here, where the gallery path passes true.
        withContext(addFace.ioDispatcher) { PhotoUploadFlow(addFace, false, oldValue).run() }
    }
}
