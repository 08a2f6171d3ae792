/*
 * Callback that clears the view model's closed flag by setting it to false.
 */
package app.ui4

import app.teldarex.SelneTorViewModel

class ResetFlagReference(private val receiver: SelneTorViewModel) : () -> Unit {
    override fun invoke() {
        receiver.closedFlow.value = false
    }
}
