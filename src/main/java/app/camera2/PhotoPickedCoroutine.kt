/*
 * Handles the face-selector result: with a face ID, it logs a "Photo picked" event tagged
 * "gallery" when a last face ID is remembered and "camera" otherwise, then saves the face; with no
 * ID, it clears the remembered face and pending source.
 */
package app.camera2

import app.analytics3.AnalyticsTracker
import com.garviria.camera.impl.directions.CameraDirections.FaceSelector.Output

internal suspend fun photoPickedCoroutine(output: Output, viewModel: FaceSelectViewModel) {
    val selectedFaceId = output.selectedFaceId

    if (selectedFaceId != null) {
        val from = if (viewModel.lastFaceIdSource.value != null) {
            "gallery"
        } else {
            "camera"
        }

        (viewModel.eventTracker as AnalyticsTracker).trackEventWithParams(
            "Photo picked",
            mapOf("from" to from)
        )

        viewModel.saveSelectedFace(selectedFaceId)
    } else {
        // Clear remembered FaceId and sourceUri
        viewModel.lastFaceIdSource.value = null
        viewModel.pendingSource.value = null
    }
}
