package app.state2

import x1.ViewModelState

class SuspendActionRunnerA(
    private val viewModelState: ViewModelState
) {
    /**
     * Suspends until viewModelState.awaitAction returns, then finishes.
     */
    suspend fun run() {
        viewModelState.awaitAction()
    }
}
