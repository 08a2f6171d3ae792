/*
 * Wraps three home-screen actions as no-argument callbacks: the factories fix mode 0 for add, 1
 * for dismiss and 2 for delete, and invoke dispatches on that mode, treating any mode above 1 as
 * delete.
 */
package vd

import androidx.lifecycle.viewModelScope
import app.navigation2.NoInput
import kotlinx.coroutines.launch
import app.camera.CameraFeature
import app.norvatec.RenroToViewModel

class HomeAction(
    val viewModel: RenroToViewModel,
    val type: Int
) : () -> Unit {

    companion object {
        fun createAddFaceAction(viewModel: RenroToViewModel) = HomeAction(viewModel, 0)
        fun createDismissFaceAction(viewModel: RenroToViewModel) = HomeAction(viewModel, 1)
        fun createDeleteFaceAction(viewModel: RenroToViewModel) = HomeAction(viewModel, 2)
    }

    override operator fun invoke() {
        when (type) {
            0 -> addFace()
            1 -> dismissFace()
            else -> deleteFace()
        }
    }

    private fun addFace() = with(viewModel) {
        eventTracker.trackEvent("Home - tap plus to add face")
        // Opens the camera screen with no input, after logging the tap.
        navigationManager.navigate(CameraFeature.entry.route(NoInput))
    }

    private fun dismissFace() {
        // Clearing the selection to null dismisses without deleting anything.
        viewModel.selectedFaceIdFlow.value = null
    }

    private fun deleteFace() = with(viewModel) {
        // Deletion suspends, so it runs in viewModelScope under the exception handler.
        viewModelScope.launch(exceptionHandler) {
            deleteSelectedFace()
        }
    }
}
