/*
 * Handles the gallery's answer for PhotoPickerViewModel. A uri is tracked as a pick from the
 * gallery and uploaded through PhotoUploadFlow on addFace's IO dispatcher, while null is tracked
 * as a cancellation.
 */
package app.photo

import android.net.Uri
import app.analytics3.AnalyticsTracker
import face.PhotoUploadDependencies
import face.PhotoUploadFlow
import kotlinx.coroutines.withContext

@Suppress("unused")
class GalleryResultCollector(
    val photoUri: Uri?,
    val viewModel: PhotoPickerViewModel
) {
    suspend fun collect() {
        val tracker: AnalyticsTracker = viewModel.eventTracker
        if (photoUri != null) {
            tracker.trackEventWithParams("Photo picked", mapOf("from" to "gallery", "source" to "user_memes"))
            val addFace: PhotoUploadDependencies = viewModel.addFace
            val ioDispatcher = addFace.ioDispatcher
            // collect suspends until this upload ends.
            withContext(ioDispatcher) { PhotoUploadFlow(addFace, true, photoUri).run() }
        } else {
            tracker.trackEventWithParams("Cancel taking or picking photo", mapOf("from" to "gallery", "screen" to "home"))
        }
    }
}
