/*
 * Turns face taps into one callback type: the factories fix mode 0 for select or 1 for long press,
 * and invoke routes each face by that mode.
 */
package vd

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.face2.Face
import app.norvatec.RenroToViewModel

class FaceEventHandler(
    val viewModel: RenroToViewModel,
    val type: Int
) : (Face) -> Unit {

    companion object {
        fun createSelectFaceHandler(viewModel: RenroToViewModel) = FaceEventHandler(
            viewModel = viewModel,
            type = 0
        )

        fun createLongPressFaceHandler(viewModel: RenroToViewModel) = FaceEventHandler(
            viewModel = viewModel,
            type = 1
        )
    }

    override operator fun invoke(face: Face) {
        when (type) {
            0 -> selectFaceHandler(face)
            else -> longPressFaceHandler(face)
        }
    }

    private fun selectFaceHandler(face: Face) = with(viewModel) {
        // Selection suspends, so it runs in the view model's scope under its exception handler.
        viewModelScope.launch(exceptionHandler) { selectFace(face) }
    }

    private fun longPressFaceHandler(face: Face) = with(viewModel) {
        eventTracker.trackEvent("Home - long press to delete face")
        // Long press only logs the event and stores the face in selectedFaceIdFlow.
        selectedFaceIdFlow.value = face
    }
}
