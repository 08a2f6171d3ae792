/*
 * Passes the input's faceId to the setSelectedFaceId updater.
 */
package app.obderel.ui

class SelectFaceJob(
    private val viewModel: MemeGeneratorViewModel
) {
    suspend fun run() {
        viewModel.setSelectedFaceId.setId(viewModel.input.faceId)
    }
}
