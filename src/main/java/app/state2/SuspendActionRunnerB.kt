package app.state2

import androidx.compose.material3.DrawerState

class SuspendActionRunnerB(
    private val viewModelState: DrawerState
) {
    /**
     * Suspends until viewModelState.open returns, then finishes.
     */
    suspend fun run() {
        viewModelState.open()
    }
}
