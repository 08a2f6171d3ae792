/*
 * Marks the given share target as used through the view model; run does nothing else.
 */
package app.teldarex

import app.sharing.targets.ShareTarget

class RequestFlow(
    private val viewModel: SelneTorViewModel,
    private val request: ShareTarget,
) {
    suspend fun run() {
        viewModel.setShareTargetUsed(request)
    }
}
