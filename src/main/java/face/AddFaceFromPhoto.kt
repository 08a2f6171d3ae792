/*
 * Detects faces in the picture at a URI on the IO dispatcher and saves each face found. If none is
 * found, it shows a snackbar message and logs an analytics event instead.
 */
package face

import android.net.Uri
import app.face2.DetectFaces
import app.face2.FromUri
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import app.brasaria.FaceSaver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import serialization.EventTracker

class AddFaceFromPhoto(
    private val ioDispatcher: CoroutineDispatcher,
    private val detectFaces: DetectFaces,
    private val snackbar: SnackbarState,
    private val saveFace: FaceSaver,
    navigationManager: NavBackStackOwner,
    private val eventTracker: EventTracker,
) {
    /**
     * Called with index syntax, as addFaceFromPhoto[uri], and suspends until detection and saving
     * finish.
     */
    suspend operator fun get(
        uri: Uri
    ) {
        withContext(ioDispatcher) {
            val faces = detectFaces(FromUri(uri))
            if (faces.isEmpty()) {
                snackbar.sendMessage("Couldn't find your face. Please choose another picture.")
                eventTracker.trackEventWithParams(
                    "Show No face detected toast",
                    mapOf("from" to "home")
                )
                // This leaves only the withContext block, so nothing is saved for an empty result.
                return@withContext
            }
            faces.forEach { saveFace.save(it) }
        }
    }
}
