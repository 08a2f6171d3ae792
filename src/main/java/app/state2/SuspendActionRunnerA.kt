package app.state2

import androidx.compose.material3.DrawerState

class SuspendActionRunnerA(
    private val viewModelState: DrawerState
) {
    /**
     * Suspends until viewModelState.close returns, then finishes.
     */
    suspend fun run() {
        viewModelState.close()
    }
}
