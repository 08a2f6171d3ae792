/*
 * Flips the view model's camera facing between front and back; calling it before any facing is set
 * throws IllegalStateException from error().
 */
package app.camera2

private class ToggleFacingFunction(private val viewModel: FaceSelectViewModel) : () -> Unit {
    override fun invoke() {
        val newFacing = when (viewModel.faceSource.value) {
            CameraSide.Back -> CameraSide.Front
            CameraSide.Front -> CameraSide.Back
            null -> error("Camera facing should not be null")
        }
        viewModel.faceSource.value = newFacing
    }
}
