/*
 * Starts a new mini-game sized to the given width and height: it stores the session, cancels the
 * previous event collection, routes the new game's events into GameStateCoroutine in
 * viewModelScope, and only then starts the game.
 */
package app.obderel.ui

import androidx.lifecycle.viewModelScope
import app.gamestate.GameState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RandomGameLoadJob(
    private val viewModel: MemeGeneratorViewModel,
    private val width: Float,
    private val height: Float
) {
    suspend fun run() {
                viewModel.game = viewModel.getRandomGameUseCase(width, height)
                viewModel.collectJob?.cancel()
                viewModel.collectJob = viewModel.game!!.events
                    .onEach(GameStateCoroutine(viewModel, null) as suspend (GameState) -> Unit)
                    .launchIn(viewModel.viewModelScope)
                viewModel.game!!.start()
    }
}
