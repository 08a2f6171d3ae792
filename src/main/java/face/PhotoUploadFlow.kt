/*
 * Runs one photo upload: it shows loading, saves a down-sampled PNG copy of the photo, logs
 * whether it came from the gallery or camera, then adds faces from that copy.
 */
package face

import android.net.Uri
import kotlin.time.measureTime
import kotlin.time.measureTimedValue

class PhotoUploadFlow(
    private val deps: PhotoUploadDependencies,
    private val fromGallery: Boolean,
    private val photoUri: Uri
) {
    suspend fun run() {
        deps.defaultLoading.setTrue()
        try {
            val savedPhotoUri: Uri = measureTimedValue {
                deps.saveDownSampledPngCopyOfUri(photoUri)
            }.value
            deps.eventTracker.trackEventWithParams(
                "Home - tap plus - initiate face upload",
                mapOf("from" to if (fromGallery) "gallery" else "camera")
            )
            measureTime {
                // Face detection reads the saved copy, not the original photoUri.
                deps.addNewFaceFromSelectedPhoto[savedPhotoUri]
            }
        } finally {
            try {
                deps.bottomSheetStateHolder.hide()
            } finally {
                deps.defaultLoading.setFalse()
            }
        }
    }
}
